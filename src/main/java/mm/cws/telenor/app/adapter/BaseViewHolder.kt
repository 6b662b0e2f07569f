/*
 * Open ViewHolder base that ClickableListAdapter requires for its holders.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Any holder type passed to ClickableListAdapter must extend this class.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
