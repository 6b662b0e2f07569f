/*
 * Shows the result screen after an X-Shop purchase, with one block for games and another for
 * vouchers. The factory packs the item id, name, type, banner URL and success response into
 * arguments. onCreate reads them back into fields, and onViewCreated uses those fields to pick the
 * visible block, load the banner and fill in the texts. Each button pops the back stack down
 * through the entry named "XShopHomeFragment". Two of the buttons then push a GameVoucherFragment
 * for the same item under that same name.
 */
package mm.cws.telenor.app.mvp.view.xshop.success

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.xshop.order.OtpValidationSuccessResponse
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.gamevoucher.GameVoucherFragment

class XShopSuccessFragment : BaseDashboardFragment() {

    /**
     * Stays -1 when no id argument was passed, and is forwarded as-is to GameVoucherFragment.
     */
    private var itemId: Int = -1
    private var itemName: String = ""
    /**
     * Only the exact, case-sensitive value "game" selects the game layout; any other value,
     * including empty, shows the voucher layout.
     */
    private var itemType: String = ""
    private var bannerImage: String = ""
    /**
     * Null when the argument is missing; the detail texts then keep whatever the layout defines.
     */
    private var successResponse: OtpValidationSuccessResponse? = null
    override fun getLayoutId(): Int = R.layout.fragment_x_shop_success

    companion object Factory {
        /**
         * Use this instead of the constructor, since these keys are the ones onCreate reads;
         * putSerializable requires the model to be Serializable.
         */
        fun create(
            itemId: Int,
            itemName: String,
            itemType: String,
            imageUrl: String,
            model: OtpValidationSuccessResponse
        ): XShopSuccessFragment {
            val fragment = XShopSuccessFragment()
            val args = Bundle().apply {
                putInt("ITEM_ID_KEY", itemId)
                putString("ITEM_NAME_KEY", itemName)
                putString("ITEM_TYPE_KEY", itemType)
                putString("BANNER_IMAGE_KEY", imageUrl)
                putSerializable("SUCCESS_MODEL_KEY", model)
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments exist; otherwise every field keeps its default, so the voucher
        // block shows with no banner or details.
        arguments?.let {
            itemId = it.getInt("ITEM_ID_KEY", -1) ?: -1
            itemName = it.getString("ITEM_NAME_KEY", "") ?: ""
            itemType = it.getString("ITEM_TYPE_KEY", "") ?: ""
            bannerImage = it.getString("BANNER_IMAGE_KEY", "") ?: ""
            successResponse =
                it.getSerializable("SUCCESS_MODEL_KEY") as OtpValidationSuccessResponse?
        }
    }

    override fun onResume() {
        super.onResume()
        // An empty name leaves the current subtitle untouched.
        if (itemName.isNotEmpty()) setSubtitle(itemName)
        setButtonEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isGame = itemType == "game"

        // ---------------------------
        // Show only correct UI block
        // ---------------------------
        if (isGame) {
            // Both the card and its inner layout are toggled, so exactly one of the two blocks is
            // visible.
            requireView().findViewById<CardView>(R.id.gameCard).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.gameLayout).visibility =
                View.VISIBLE

            requireView().findViewById<CardView>(R.id.voucherCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.voucherLayout).visibility =
                View.GONE

        } else {
            requireView().findViewById<CardView>(R.id.gameCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.gameLayout).visibility =
                View.GONE

            requireView().findViewById<CardView>(R.id.voucherCard).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.voucherLayout).visibility =
                View.VISIBLE

        }

        // ---------------------------
        // Load banner image
        // ---------------------------
        if (bannerImage.isNotEmpty()) {
            // Skipped for an empty URL, which leaves the ImageView's layout image in place.
            Glide.with(requireContext()).load(bannerImage)
                .into(requireView().findViewById<ImageView>(R.id.bannerImage))
        }

        // ---------------------------
        // Initialize Layout Views
        // ---------------------------
        val successResponse = successResponse
        // The local copy of the mutable property lets the compiler smart-cast it to non-null
        // inside this block.
        if (successResponse != null) {
            // Either data or attribute may be null; the status, message, name and code views then
            // receive null and show empty.
            val data = successResponse.data?.attribute
            if (isGame) {
                requireView().findViewById<TextView>(R.id.gameStatusText).text =
                    data?.status
                requireView().findViewById<TextView>(R.id.gameMessageText).text =
                    data?.message
                requireView().findViewById<TextView>(R.id.gameItemNameText).text =
                    data?.itemName
                requireView().findViewById<TextView>(R.id.gamePriceText).text =
                    data?.price.toString()
            } else {
                requireView().findViewById<TextView>(R.id.voucherStatusText).text =
                    data?.status
                requireView().findViewById<TextView>(R.id.voucherMessageText).text =
                    data?.message
                requireView().findViewById<TextView>(R.id.voucherItemNameText).text =
                    data?.itemName
                requireView().findViewById<TextView>(R.id.voucherPriceText).text =
                    data?.price.toString()
                // Only the voucher block shows a code, and copyVoucherCode later copies this
                // displayed text.
                requireView().findViewById<TextView>(R.id.voucherCode).text =
                    data?.voucherCode
            }
        }
        // buttons navigation
        requireView().findViewById<Button>(R.id.back).setOnClickListener {
            // All four listeners are attached whatever the item type, and each one goes through
            // one of the navigation helpers below.
            goBackToHome(it)
        }
        // open game voucher
        requireView().findViewById<Button>(R.id.openGameVoucher).setOnClickListener {
            openGameVoucher(it)
        }

        // copy voucher code
        requireView().findViewById<Button>(R.id.copyVoucherCode).setOnClickListener {
            copyVoucherCode(it)
        }

        // open voucher detail
        requireView().findViewById<Button>(R.id.openVoucherDetail).setOnClickListener {
            openVoucherDetail(it)
        }

    }

    private fun goBackToHome(view: View) {
        // Pops every entry up to and including the newest one named "XShopHomeFragment"; if no
        // entry has that name, nothing is popped.
        parentFragmentManager.popBackStack("XShopHomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // open game voucher
    private fun openGameVoucher(view: View) {
        // The pop and the transaction below are both queued and run in the order issued, so the
        // new screen lands on the trimmed stack.
        parentFragmentManager.popBackStack("XShopHomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment= GameVoucherFragment.newInstance(itemId, itemType, itemName)

        parentFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment, "GameVoucherFragment")
            // Recording the entry under "XShopHomeFragment" lets a later pop by that name remove
            // the voucher screen too.
            addToBackStack("XShopHomeFragment")
            commit()
        }
    }

    // copy voucher code
    private fun copyVoucherCode(view: View) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val voucherCode = requireView().findViewById<TextView>(R.id.voucherCode).text
        val clip = ClipData.newPlainText("VOUCHER_CODE_KEY", voucherCode)
        // A null ClipboardManager skips the copy, but the toast below is still shown.
        clipboard?.setPrimaryClip(clip)

        Toast.makeText(
            requireContext(),
            getString(R.string.label_copy_success),
            Toast.LENGTH_SHORT
        ).show()

        // After copying, the screen leaves the same way the back button does.
        parentFragmentManager.popBackStack("XShopHomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // open voucher detail
    private fun openVoucherDetail(view: View) {
        // Performs the same steps as openGameVoucher, opening GameVoucherFragment with the same
        // three arguments.
        parentFragmentManager.popBackStack("XShopHomeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment= GameVoucherFragment.newInstance(itemId, itemType, itemName)

        parentFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment, "GameVoucherFragment")
            addToBackStack("XShopHomeFragment")
            commit()
        }
    }

}
