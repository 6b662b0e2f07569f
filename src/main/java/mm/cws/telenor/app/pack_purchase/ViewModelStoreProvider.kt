/*
 * Supplies the host activity's ViewModelStore, so ViewModels looked up with it are shared at
 * activity scope.
 */
package mm.cws.telenor.app.pack_purchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
