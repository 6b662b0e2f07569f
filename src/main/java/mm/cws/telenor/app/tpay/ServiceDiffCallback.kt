/*
 * Tells DiffUtil that two services are the same row when their names match, and unchanged only
 * when they are equal as a whole.
 */
package mm.cws.telenor.app.tpay

import androidx.recyclerview.widget.DiffUtil
import com.fenbera.sdk.TPayService

internal object ServiceDiffCallback : DiffUtil.ItemCallback<TPayService>() {

    override fun areItemsTheSame(oldItem: TPayService, newItem: TPayService): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: TPayService, newItem: TPayService): Boolean =
        oldItem == newItem
}
