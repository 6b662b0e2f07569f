/*
 * A star point activity row for simple lists; its id doubles as the list item id, and its action
 * defaults to details.
 */
package mm.cws.telenor.app.star.data.model

import mm.cws.telenor.app.adapter.SimpleListItem

data class StarPointActivityItem(
    val id: String,
    val pointTitle: String,
    val subTitle: String,
    val iconText: String? = null,
    val action: String = STAR_POINT_ACTION_DETAILS
) : SimpleListItem {
    override val simpleListItemId: String
        get() = id
}
