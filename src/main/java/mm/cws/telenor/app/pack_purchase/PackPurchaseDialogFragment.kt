/*
 * Shows a pack-purchase attribute in a dialog. The companion show method builds the dialog and
 * stores the attribute and an optional callback in its arguments, and the fragment reads them back
 * lazily. Both buttons only dismiss the dialog. Any dismissal then calls the callback's onFinished
 * and refreshes the HomeViewModel that the dialog shares with its host activity.
 */
package mm.cws.telenor.app.pack_purchase

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import mm.cws.telenor.app.BaseBindingDialogFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.SwitchPlanDialogBinding
import mm.cws.telenor.app.home.HomeViewModel
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute

class PackPurchaseDialogFragment : BaseBindingDialogFragment<SwitchPlanDialogBinding>() {

    companion object {
        private val TAG = PackPurchaseDialogFragment::class.simpleName

        fun show(
            fragmentManager: FragmentManager,
            data: BuyPackDataAttribute,
            callback: PackPurchaseFragment.PurchaseCallback?
        ) {
            val dialog = PackPurchaseDialogFragment().apply {
                // bundleOf picks the storage type from each value's runtime type, so the attribute
                // is read back with getSerializable and the callback with getParcelable. A null
                // callback is stored as null.
                arguments = bundleOf(
                    "data" to data,
                    "pack_purchase_callback" to callback,
                )
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    private val attribute by lazy {
       // Read once on first access. The value is null if the arguments are missing or hold a
       // different type.
       arguments?.getSerializable("data") as? BuyPackDataAttribute
    }

    private val callback by lazy {
        arguments?.getParcelable<PackPurchaseFragment.PurchaseCallback>("pack_purchase_callback")
    }

    /**
     * Scoped to the activity, so this is the same HomeViewModel instance that other fragments in
     * the activity see.
     */
    private val viewModel by activityViewModels<HomeViewModel>()


    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Runs for every dismissal, from either button or any other dismiss path. The callback and
     * refresh run before super finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.onFinished()
        viewModel.refresh(true)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // The animation is set in onStart, where the dialog's window already exists.
        this.dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationZoomIn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setAttribute(attribute)
        // The close image and the switch button each call dismiss, so swapping their handlers
        // changes nothing.
        binding.imgDismissDialog.setOnClickListener(::onConfirmClick)
        binding.btnSwitchPlan.setOnClickListener(::onCancelClick)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SwitchPlanDialogBinding {
        return SwitchPlanDialogBinding.inflate(inflater, container, false)
    }
}
