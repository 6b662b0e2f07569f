/*
 * Room database at schema version 3 with the favorite song entity as its only table, exposing its
 * DAO through a getter that Room implements.
 */
package mm.cws.telenor.app.mytune.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

@Database(
    entities = [MyTuneSong::class],
    version = 3
)
abstract class MyTuneDatabase : RoomDatabase() {
    abstract fun getMyTuneDao(): MyTuneSongDao
}
