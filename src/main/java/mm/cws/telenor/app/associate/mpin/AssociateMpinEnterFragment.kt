/*
 * Takes an MPIN of at least four characters from one field and passes it back through saved state
 * under the key "mpin", then navigates back. This fragment makes no request of its own; it only
 * passes the value on when it leaves.
 */
package mm.cws.telenor.app.associate.mpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.binding.FragmentAssociateMpinEnterBinding

class AssociateMpinEnterFragment : AssociateBaseFragment() {

    /**
     * Exists only between onCreateView and onDestroyView, where it is set to null.
     */
    private var binding: FragmentAssociateMpinEnterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FragmentAssociateMpinEnterBinding.inflate(inflater, container, false).also {
            binding = it
            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            manageToolbar(toolbar = it.appBarLayout.toolbar)
            it.appBarLayout.toolbar.title = getString(R.string.enter_mpin)


            it.continueButton.setOnClickListener { view ->
                onSubmitClick(it, view)
            }
        }
    }

    private fun onSubmitClick(binding: FragmentAssociateMpinEnterBinding, view: View) {
        // Only a minimum is checked: "123" shows a toast and stays here, while "12345" passes.
        if (binding.pinInput.text.length < 4){
            Toast.makeText(context, getString(R.string.please_enter_current_mpin), Toast.LENGTH_SHORT).show()
            return
        }

        // Any exception while storing is printed and swallowed, so navigateBack runs whether or
        // not the value was stored.
        try {
            setSavedStateValue(key = "mpin", value = binding.pinInput.text.toString())
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        navigateBack()
    }
}
