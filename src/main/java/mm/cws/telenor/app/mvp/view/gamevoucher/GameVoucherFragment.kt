/*
 * Shows one shop item, either a game or a voucher, and walks the user from choosing a package to
 * the OTP screen. onCreate reads the item id, type and name from the arguments. The presenter
 * loads the details, and showVoucherDetail fills in the banner, the notice, the id fields and the
 * package list. onModelReceived checks the balance, stores or clears the typed ids and places the
 * order. onOrderPlaced then shows a confirm dialog, whose confirm button checks out, and
 * showCheckout opens the OTP screen. requestId, itemCurrency, bannerUrl and the three validity
 * flags carry state between these callbacks.
 */
package mm.cws.telenor.app.mvp.view.gamevoucher

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.google.gson.JsonObject

import java.util.Locale

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.GameVoucherAdapter
import mm.cws.telenor.app.mvp.presenter.xshop.gamevoucher.GameVoucherPresenter
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameItem
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherDetailResponse
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherOrderResponse
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.xshop.otp.XShopOtpFragment
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.ModelCallback

import org.json.JSONObject

/**
 * Acts as the presenter's view and as the ModelCallback that hands it the chosen GameItem.
 */
class GameVoucherFragment : BaseDashboardFragment(), GameVoucherView, ModelCallback<GameItem> {

    /**
     * Stays null until showVoucherDetail finds a banner URL, so the expand icon does nothing
     * before then.
     */
    private var bannerDialog: BannerDialogFragment? = null
    private lateinit var mPresenter: GameVoucherPresenter<GameVoucherView>
    /**
     * isZoneIdAvailable is set by showVoucherDetail, and the other two flags by the text watchers;
     * refreshConfirmButton combines all three.
     */
    private var isZoneIdAvailable: Boolean = false
    private var isZoneValid: Boolean = false
    private var isIdValid: Boolean = false
    /**
     * Written by onOrderPlaced and again by showCheckout, and read by onConfirmClick to start the
     * checkout.
     */
    private var requestId: Int? = null
    /**
     * Defaults to -1, and onCreate's getInt yields 0 when the key is missing, so every itemId > 0
     * guard skips loading and ordering in both cases.
     */
    private var itemId: Int = -1
    private var itemType: String = ""
    private var itemName: String = ""
    /**
     * Built with this fragment as its callback, so a package chosen in the list ends up in
     * onModelReceived.
     */
    private val mGameVoucherAdapter: GameVoucherAdapter =
        GameVoucherAdapter(this)
    /**
     * Filled in onModelReceived from the chosen item and shown as the price unit in
     * onOrderPlaced's dialog.
     */
    private var itemCurrency: String = ""
    private var bannerUrl: String = ""
    /**
     * Each getter runs findViewById on requireView() at every access, so it only works between
     * onViewCreated and the view's destruction.
     */
    private val idGameVoucherRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.idGameVoucherRecyclerView)
    private val containerUserId get() = requireView().findViewById<View>(R.id.containerUserId)
    private val containerQuantity get() = requireView().findViewById<View>(R.id.containerQuantity)
    private val containerMainBalance get() = requireView().findViewById<View>(R.id.containerMainBalance)
    private val idContainerZoneId get() = requireView().findViewById<View>(R.id.idContainerZoneId)
    private val scrollGameItems get() = requireView().findViewById<View>(R.id.scrollGameItems)
    private val idDescription1 get() = requireView().findViewById<View>(R.id.idDescription1)
    private val idDescription2 get() = requireView().findViewById<View>(R.id.idDescription2)
    private val idGameUserId get() = requireView().findViewById<EditText>(R.id.idGameUserId)
    private val idZoneId get() = requireView().findViewById<EditText>(R.id.idZoneId)
    private val idCheckBoxSaveData get() = requireView().findViewById<CheckBox>(R.id.idCheckBoxSaveData)
    private val txtMainBalance get() = requireView().findViewById<TextView>(R.id.txtMainBalance)
    private val idNoticeHeader get() = requireView().findViewById<TextView>(R.id.idNoticeHeader)
    private val imgBanner get() = requireView().findViewById<ImageView>(R.id.imgBanner)
    private val imgBannerExpand get() = requireView().findViewById<ImageView>(R.id.imgBannerExpand)

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_voucher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, which the itemId > 0 checks treat as no
            // item.
            itemId =  it.getInt("ITEM_ID_KEY")
            itemType = it.getString("ITEM_TYPE_KEY") ?: ""
            itemName = it.getString("ITEM_NAME_KEY") ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        if (itemName.isNotEmpty()) {
            setSubtitle(itemName)
        }
    }

    /**
     * The presenter is created here, after onViewCreated, and every later callback relies on this
     * lateinit field being set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter = GameVoucherPresenter(dataManager)
        mPresenter.attachView(this)

        // Without a valid id, nothing is loaded and the screen keeps its initial layout.
        if (itemId > 0) {
            mPresenter.loadGameItems(itemId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        idGameVoucherRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        idGameVoucherRecyclerView.isNestedScrollingEnabled = false
        idGameVoucherRecyclerView.adapter = mGameVoucherAdapter
        // Games need an in-game user id, so selection waits for the watchers; vouchers use the
        // phone number and can be picked straight away.
        if (itemType.isNotEmpty() && itemType == "game") {
            containerUserId.visibility = View.VISIBLE
            containerQuantity.visibility = View.GONE
            idGameUserId.addTextChangedListener(userIdWatcher)
        } else {
            containerUserId.visibility = View.GONE
            containerQuantity.visibility = View.VISIBLE
            txtMainBalance.text = dataManager.msisdn
            mGameVoucherAdapter.setSelectionEnabled(true)
        }

        imgBannerExpand.setOnClickListener(this::openBannerDialog)
    }

    private val userIdWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Needs at least four characters, spaces included: "1234" is valid, "123" is not.
            isIdValid = s.toString().length > 3
            refreshConfirmButton()
        }
    }

    private val zoneIdWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Needs at least two characters: "12" is valid, "1" is not.
            isZoneValid = s.toString().length > 1
            refreshConfirmButton()
        }
    }

    /**
     * For a game with a zone, both ids must be valid; for a game without one, the user id alone
     * decides; any other type is always selectable.
     */
    private fun refreshConfirmButton() {
        if (itemType == "game") {
            if (isZoneIdAvailable) {
                if (isZoneValid && isIdValid) {
                    mGameVoucherAdapter.setSelectionEnabled(true)
                } else {
                    mGameVoucherAdapter.setSelectionEnabled(false)
                }
            } else {
                if (isIdValid) {
                    mGameVoucherAdapter.setSelectionEnabled(true)
                } else {
                    mGameVoucherAdapter.setSelectionEnabled(false)
                }
            }
        } else {
            mGameVoucherAdapter.setSelectionEnabled(true)
        }
    }

    override fun showCheckout(response: GameVoucherOrderCheckout?) {
        val model = response ?: return
        // Replaces the order's request id with the one returned by the checkout, which is then
        // passed to the OTP screen.
        requestId = model.data?.attribute?.requestId
        requestId?.let {
            // bannerUrl is filled only by showVoucherDetail, so a checkout that arrives before the
            // details does not open the OTP screen, nor does one that arrives after this screen left.
            if (isAdded && itemId > 0 && !itemType.isNullOrEmpty() && bannerUrl.isNotEmpty() && itemName.isNotEmpty()) {
                parentFragmentManager.beginTransaction()
                    .add(R.id.container, XShopOtpFragment.newInstance(itemId, requestId, itemType, bannerUrl, itemName), "XShopOtpFragment")
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun onModelReceived(data: GameItem) {
        // Stops with the low-balance dialog when the main balance is below the price. For example,
        // a balance of 500 against a price of 1000 opens it and returns, while a missing price
        // counts as 0 and passes.
        dataManager.homeBalance?.let {
            if(dataManager.homeBalance.data.attribute.mainBalance.availableTotalBalance != null) {
                if(dataManager.homeBalance.data.attribute.mainBalance.availableTotalBalance.toInt() < data.price?.amount ?: 0) {
                    showPackBalanceDialog(getString(R.string.xhop_title_balance_low).uppercase(Locale.getDefault()),
                        getString(R.string.xshop_msg_balance_low),true) { openTopUp() }
                    return
                }
            }
        }

        if (itemId > 0 && !itemType.isNullOrEmpty()) {
            // Remember the entered ids per number and item, or clear them when not wanted
            if (idCheckBoxSaveData.isChecked) {
                val tokenRequest = JsonObject()
                tokenRequest.addProperty("shopId", itemId)
                tokenRequest.addProperty("userId", idGameUserId.text.toString())
                tokenRequest.addProperty("zoneId", idZoneId.text.toString())
                // The key is the msisdn followed by the item id, so each number keeps its own ids
                // per item.
                dataManager.saveCachedKeyValue(dataManager.msisdn + itemId, tokenRequest.toString())
            } else {
                // An empty value counts as nothing saved when showVoucherDetail reads it back,
                // which stops the prefill.
                dataManager.saveCachedKeyValue(dataManager.msisdn + itemId, "")
            }
            // Spaces are removed from the user id but not from the zone id, which is sent as
            // typed.
            mPresenter.placeShopOrder(itemId, idGameUserId.text.toString().replace(" ", ""),
                idZoneId.text.toString(), itemType, data)
            // This is set after placeShopOrder has been called, and onOrderPlaced reads it when it
            // builds the dialog.
            itemCurrency = data.price?.currency ?: ""
        }
    }

    override fun onOrderPlaced(data: GameVoucherOrderResponse) {
        // The order response can arrive after the fragment has left, so the dialog is only built
        // while a view still exists.
        if(isAdded && view != null) {
            requestId = data.data?.attribute?.requestId
            val confirmView =
                layoutInflater.inflate(R.layout.dialog_layout_buy_x_shop_item, null, false)
            // It is not cancelable, so only the close icon or the confirm button can dismiss it.
            val buyDialog = AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(confirmView)
                .setCancelable(false)
                .create()
            val tvPackDetail = confirmView.findViewById<TextView>(R.id.tvPackDescription)
            val tvShopId = confirmView.findViewById<TextView>(R.id.tvShopId)
            val tvUserId = confirmView.findViewById<TextView>(R.id.tvUserId)
            val tvNickname = confirmView.findViewById<TextView>(R.id.tvNickName)
            val tvItemDetail = confirmView.findViewById<TextView>(R.id.tvItemDescription)
            val tvPrice = confirmView.findViewById<TextView>(R.id.tvPrice)
            val viewNickName = confirmView.findViewById<LinearLayout>(R.id.containerViewNickName)
            val viewNickNameSeparator = confirmView.findViewById<View>(R.id.viewSeparatorNickName)
            val tvCurrency = confirmView.findViewById<TextView>(R.id.tvPriceUnit)
            val title = getString(R.string.label_you_are_buying, data.data?.attribute?.itemName)
            tvPackDetail.text = title
            tvNickname.text = data.data?.attribute?.nickname
            tvItemDetail.text = data.data?.attribute?.itemName
            tvPrice.text = data.data?.attribute?.price
            tvCurrency.text = itemCurrency
            val dismissImageView = confirmView.findViewById<ImageView>(R.id.imgDismissDialog)
            dismissImageView.setOnClickListener { onCloseDialogClick(buyDialog, it) }
            val btnConfirm = confirmView.findViewById<Button>(R.id.btnConfirm)
            btnConfirm.setOnClickListener { onConfirmClick(buyDialog, it) }
            // Vouchers show the phone number and hide the nickname row; every other type shows the
            // game user id together with the nickname.
            if (itemType == "voucher") {
                viewNickName.visibility = View.GONE
                viewNickNameSeparator.visibility = View.GONE
                tvShopId.text = getString(R.string.label_phone_number)
                tvUserId.text = data.data?.attribute?.phone
            } else {
                viewNickName.visibility = View.VISIBLE
                viewNickNameSeparator.visibility = View.VISIBLE
                tvShopId.text = getString(R.string.label_id)
                tvUserId.text = data.data?.attribute?.userId
            }
            buyDialog.show()
        }
    }

    override fun showError(msg: String) {
        // It stays silent when the fragment has no context.
        Toast.makeText(context ?: return, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(title: String, msg: String) {
        // Dialogs are skipped once the fragment is detached, because inflating and building them
        // needs its activity.
        if (!isAdded) return
        val errorView = layoutInflater.inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false)
        val dismissImageView = errorView.findViewById<ImageView>(R.id.imgDismissDialog)
        val tvDescription = errorView.findViewById<TextView>(R.id.txtDescription)
        val tvTitle = errorView.findViewById<TextView>(R.id.txtTitle)
        tvTitle.text = title
        tvDescription.text = msg
        // Unlike the buy dialog, this one is cancelable, and both the close icon and OK simply
        // dismiss it.
        val errorDialog = AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
            .setView(errorView)
            .setCancelable(true)
            .show()
        dismissImageView.setOnClickListener { dismissDialogOnClose(errorDialog, it) }
        val btnConfirm = errorView.findViewById<View>(R.id.btnOK)
        btnConfirm.setOnClickListener { dismissDialogOnOk(errorDialog, it) }
    }

    override fun showVoucherDetail(response: GameVoucherDetailResponse?) {
        val data = response ?: return
        // The response is ignored when the view is already gone, because every field below is
        // looked up through requireView().
        if(view != null && isAdded) {
            idDescription1.visibility = View.VISIBLE
            idDescription2.visibility = View.VISIBLE
            containerMainBalance.visibility = View.VISIBLE
            val deviceWidth = AppUtils.getScreenWidth(requireContext())
            // For games the notice header gets a numbered prefix, and for other types the title is
            // shown as given.
            if (itemType == "game") {
                idNoticeHeader.text = getString(R.string.label_two) + ". " + data.data?.attribute?.itemsTitle
            } else {
                idNoticeHeader.text = data.data?.attribute?.itemsTitle
            }
            // Wide screens get the larger banner
            if (deviceWidth > 750) {
                Glide.with(requireContext()).load(data.data?.attribute?.bannerImage3x ?: "")
                    .into(imgBanner)
                bannerUrl = data.data?.attribute?.bannerImage3x ?: ""
                var url: String? = data.data?.attribute?.bannerImage3x
                // A null URL leaves no dialog, so tapping the expand icon does nothing; an empty
                // bannerUrl also blocks showCheckout from navigating.
                bannerDialog = if (url != null) BannerDialogFragment(url) else null

            } else {
                Glide.with(requireContext()).load(data.data?.attribute?.bannerImage2x ?: "")
                    .into(imgBanner)
                bannerUrl = data.data?.attribute?.bannerImage2x ?: ""
                var url: String? = data.data?.attribute?.bannerImage2x
                bannerDialog = if (url != null) BannerDialogFragment(url) else null
            }
            // Only an exact 0 hides the zone field, so a missing flag still shows it and turns on
            // zone validation.
            if (data.data?.attribute?.isZoneIdAvailable == 0) {
                isZoneIdAvailable = false
                idContainerZoneId.visibility = View.GONE
                idZoneId.removeTextChangedListener(zoneIdWatcher)
            } else {
                isZoneIdAvailable = true
                idContainerZoneId.visibility = View.VISIBLE
                // The watcher is attached before the saved ids are restored below, so filling the
                // fields also runs refreshConfirmButton.
                idZoneId.addTextChangedListener(zoneIdWatcher)
            }
            idGameUserId.requestFocus()

            // Prefill the ids saved for this number and item
            val cacheValue = dataManager.getCachedValue(dataManager.msisdn + itemId)
            if(!cacheValue.isNullOrEmpty()) {
                // The value is parsed as the JSON that onModelReceived saved, and each id is
                // filled in only when its key is present.
                val jsonObject= JSONObject(dataManager.getCachedValue(dataManager.msisdn + itemId))
                if(jsonObject.has("userId")) {
                    idGameUserId.setText(jsonObject.getString("userId"))
                }
                if(jsonObject.has("zoneId")) {
                    idZoneId.setText(jsonObject.getString("zoneId"))
                }
                // When saved ids exist, the box starts checked, so the next order stores them
                // again unless the user unchecks it.
                idCheckBoxSaveData.isChecked = true
            }

            // Without a package list, the whole scroll area is hidden.
            if (data.data?.attribute?.gameItems != null) {
                scrollGameItems.visibility = View.VISIBLE
                mGameVoucherAdapter.setItems(data.data?.attribute?.gameItems)
            } else {
                scrollGameItems.visibility = View.GONE
            }
        }
    }

    private fun openBannerDialog(view: View) {
        bannerDialog?.let {
            it.show(parentFragmentManager, null)
        }
    }

    private fun onCloseDialogClick(dialog: AlertDialog, view: View?) {
        // Taps that come before the data manager's throttle has elapsed are ignored, which leaves
        // the dialog open.
        if (dataManager?.isThrottleElapsed == false) {
            return
        }
        dialog.dismiss()
    }

    private fun onConfirmClick(buyDialog: AlertDialog, view: View?) {
        if (dataManager?.isThrottleElapsed == false) {
            return
        }
        // The dialog is dismissed before checking out, and when onOrderPlaced got no request id
        // the tap only closes it.
        buyDialog.dismiss()
        requestId?.let {
            mPresenter.checkoutOrder(it)
        }
    }

    private fun dismissDialogOnOk(
        errorDialog: AlertDialog,
        it: View?
    ) {
        errorDialog.dismiss()
    }

    private fun dismissDialogOnClose(
        errorDialog: AlertDialog,
        it: View?
    ) {
        errorDialog.dismiss()
    }

    /**
     * It replaces this screen in the container and adds the change to the back stack, so Back
     * returns to the item.
     */
    private fun openTopUp() {
        val topUpFragment = TopUpFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, topUpFragment)
            .addToBackStack(null)
            .commit()
    }

    companion object Factory {
        /**
         * These argument keys must match the ones onCreate reads.
         */
        fun newInstance(itemId: Int, itemType: String, itemName: String): GameVoucherFragment {
            val arguments = Bundle()
            arguments.putInt("ITEM_ID_KEY", itemId)
            arguments.putString("ITEM_TYPE_KEY", itemType)
            arguments.putString("ITEM_NAME_KEY", itemName)
            val gameVoucherFragment = GameVoucherFragment()
            gameVoucherFragment.arguments = arguments
            return gameVoucherFragment
        }
    }
}
