/*
 * A Room entity in star_point_favorite_tbl that pairs a short code with an msisdn; leaving id at 0
 * lets Room generate the key.
 */
package mm.cws.telenor.app.star.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "star_point_favorite_tbl")
data class StarPointFavorite(val shortCode: String,
                             val msisdn: String,
                             @PrimaryKey(autoGenerate = true)
                             @ColumnInfo(name = "id") val id: Int = 0)
