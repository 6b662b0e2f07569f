/*
 * Supplies the footer row that a Paging list shows around page loads, built from
 * LoadingViewBinding; the same view is created for any LoadState, and binding changes nothing.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import mm.cws.telenor.app.binding.LoadingViewBinding

class LoadingStateAdapter: LoadStateAdapter<BindingViewHolder<LoadingViewBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<LoadingViewBinding>, loadState: LoadState) {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): BindingViewHolder<LoadingViewBinding> {
        return BindingViewHolder(LoadingViewBinding.inflate(parent.layoutInflater,
            parent,
            false))
    }
}
