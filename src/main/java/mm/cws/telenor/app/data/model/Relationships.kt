/*
 * Gson-mapped parcelable holder for a tab list and an additional-requests interval. When built
 * without a tab list, it holds a single MAHAR tab, and the interval stays null.
 */
package mm.cws.telenor.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import mm.cws.telenor.app.cinema.data.model.TabData
import mm.cws.telenor.app.cinema.data.model.TabNames

@Parcelize
data class Relationships(
    @field:SerializedName("vodTabs")
    val tabDatas: List<TabData>? = listOf(
        TabData(TabNames.MAHAR.value, 0, TabNames.MAHAR)
    ),
    @field:SerializedName("additionalRequestsInterval")
    val additionalRequestsInterval: Int? = null
) : Parcelable
