/*
 * Shows a speed-boost offer screen and lets the user subscribe to it or ask to be reminded later.
 * When the activity is created, the fragment builds a presenter around dataManager, attaches
 * itself and asks it to fetch the offer. The presenter answers through the TurboSpeedView
 * callbacks. showTurboSpeedData caches the response, which the confirm dialog later reads for its
 * popup text. Subscribe leads to the confirm dialog, whose buy button asks the presenter to update
 * the subscription; the result comes back as showSubscriptionSuccess, showError or
 * showMessageDialog.
 */
package mm.cws.telenor.app.mvp.view.turbospeed

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedResponse
import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse
import mm.cws.telenor.app.mvp.presenter.turbospeed.TurboSpeedPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.scheduleNotificationFromFragment

class TurboSpeedFragment : BaseDashboardFragment(), TurboSpeedView {

    /**
     * Assigned only in onActivityCreated, so any call through it before then throws because the
     * property is lateinit.
     */
    private lateinit var mPresenter: TurboSpeedPresenter<TurboSpeedView>
    /**
     * Stays null until showTurboSpeedData runs; showConfirmDialog reads its popUp text and shows
     * an empty description while it is null.
     */
    private var turboSpeedResponse: TurboSpeedResponse? = null

    private fun requestTurboSubscription() {
        // The request is sent only when there is no dataManager or its throttle window has passed;
        // otherwise the tap does nothing and gives the user no feedback.
        if (dataManager == null || dataManager!!.isThrottleElapsed())
            mPresenter.updateSubscription(1)
    }

    private fun scheduleReminder() {
        AnalyticsTracker.logEvent(
                facebookEventLogger, firebaseAnalytics, null, "Turbo_Later"
        )
        // Schedules a notification with id 1 on the turbo channel, carrying a title, body, link
        // and image, and then shows the shared success dialog.
        this.scheduleNotificationFromFragment(
                1,
                getString(R.string.turbo_notification_channel_id),
                "Speed+ service",
                "Speed+ \u1014\u1032\u1037 50% \u1021\u1011\u102d \u1015\u102d\u102f\u1015\u102d\u102f\u1019\u103c\u1014\u103a\u1006\u1014\u103a\u1005\u103d\u102c video \u1014\u103e\u1004\u1037\u103a gaming \u1021\u1010\u103d\u1031\u1037\u1021\u1000\u103c\u102f\u1036\u1000\u102d\u102f \u1001\u1036\u1005\u102c\u1038\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u104b",
                "https://portal.example/turbo-speed",
                R.drawable.turbo_notification_img
        )
        showSuccessDialog()
    }

    /**
     * Built fresh on each call; the only shared input is the cached turboSpeedResponse.
     */
    private fun showConfirmDialog() {
        //Inflate the dialog with custom view
        val dialogView = layoutInflater.inflate(R.layout.dialog_layout_confirm_turbo_speed, null, false)
        //AlertDialogBuilder
        val mBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView).setCancelable(true)
        //show dialog
        val mAlertDialog = mBuilder.show()
        dialogView.findViewById<View>(R.id.imgDismissDialog).setOnClickListener {
            mAlertDialog.dismiss()
        }
        val pJustified = dialogView.findViewById<TextView>(R.id.tvDescription)
        // Justification is only set on Android O and later; older versions keep the TextView's
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pJustified.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD)
        }
        pJustified.text = turboSpeedResponse?.data?.attribute?.response?.popUp
                ?: ""
        // Dismisses right after sending the request; the outcome arrives later through one of the
        // view callbacks, not here.
        dialogView.findViewById<View>(R.id.btnBuyNow).setOnClickListener {
            AnalyticsTracker.logEvent(
                    facebookEventLogger, firebaseAnalytics, null, "Turbo_Confirm"
            )
            requestTurboSubscription()
            mAlertDialog.dismiss()
        }
    }

    /**
     * Reuses the confirm layout and overwrites its title, description and buy button label, so the
     * buy button acts as an OK button.
     */
    private fun showSuccessDialog() {
        //Inflate the dialog with custom view
        val dialogView = layoutInflater.inflate(R.layout.dialog_layout_confirm_turbo_speed, null, false)
        //AlertDialogBuilder
        val mBuilder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView).setCancelable(true)
        //show dialog
        val mAlertDialog = mBuilder.show()
        // Both explicit close paths call hideProgressDialog. The dialog is cancelable and has no
        // cancel listener, so the back key or an outside touch closes it without hiding the
        // progress dialog.
        dialogView.findViewById<View>(R.id.imgDismissDialog).setOnClickListener {
            mAlertDialog.dismiss()
            hideProgressDialog()
        }
        val pJustified = dialogView.findViewById<TextView>(R.id.tvDescription)
        val pTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val pBtnOk = dialogView.findViewById<Button>(R.id.btnBuyNow)
        pBtnOk.text = getString(R.string.label_ok)
        pTitle.text = getString(R.string.success)
        pJustified.text = getString(R.string.success_msg)
        pBtnOk.setOnClickListener {
            mAlertDialog.dismiss()
            hideProgressDialog()
        }
    }

    override fun showSubscriptionSuccess(data: TurboSpeedSubscriptionResponse) {
        // The check on view is needed because the response can arrive after the fragment's view is
        // gone. Hiding btnSubscribe keeps the user from starting a second subscription on this
        // screen.
        if (view == null) return
        view!!.findViewById<Button>(R.id.btnSubscribe).visibility = View.GONE
        //Inflate the dialog with custom view
        val dialogView = layoutInflater.inflate(R.layout.dialog_layout_turbo_sub_success, null, false)
        //AlertDialogBuilder
        val mBuilder = AlertDialog.Builder(activity, R.style.AlertDialogTransparent).setView(dialogView)
                .setCancelable(true)
        //show dialog
        val imgTurboSub = dialogView.findViewById<ImageView>(R.id.imgTurboSub)
        val pTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val pBtnOk = dialogView.findViewById<TextView>(R.id.tvDescription)
        val mAlertDialog = mBuilder.show()
        // Missing title or message fields fall back to empty strings, not null.
        pTitle.text = data.data?.attribute?.title ?: ""
        pBtnOk.text = data.data?.attribute?.message ?: ""
        // Glide loads the bundled raw resource into the header image, independent of the server
        // response.
        Glide
                .with(requireContext())
                .load(R.raw.turbo_speed_sub_success)
                .into(imgTurboSub)
        // This dialog has a cancel listener, so the back key or an outside touch also hides the
        // progress dialog, unlike showSuccessDialog.
        mAlertDialog.setOnCancelListener {
            mAlertDialog.dismiss()
            hideProgressDialog()
        }
        dialogView.findViewById<View>(R.id.imgDismissDialog).setOnClickListener {
            mAlertDialog.dismiss()
            hideProgressDialog()
        }
        dialogView.findViewById<Button>(R.id.btnOk).setOnClickListener {
            mAlertDialog.dismiss()
            hideProgressDialog()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_turbo_speed
    }

    /**
     * Does nothing once the fragment is detached or its view is gone; a blank message falls back
     * to the literal "Failed".
     */
    override fun showError(_error: String) {
        //check
        if (!isAdded || view == null)
            return

        //Show error
        if (!TextUtils.isEmpty(_error))
            Toast.makeText(requireContext(), _error, Toast.LENGTH_SHORT).show()
        else Toast.makeText(requireContext(), "Failed", Toast.LENGTH_SHORT).show()
    }

    /**
     * The cast requires the host activity to be a BaseDashboardActivity, or it throws
     * ClassCastException. Pressing the dialog's button hides the progress dialog.
     */
    override fun showMessageDialog(title: String, message: String) {
        (requireActivity() as BaseDashboardActivity).showCommonDialog(title, message,
                DialogInterface.OnClickListener { _, _ -> hideProgressDialog() })
    }


    /**
     * The presenter is created here, after onViewCreated has wired the buttons. fetchTurboSpeed
     * later calls back into showTurboSpeedData or an error method.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Presenter initialization
        mPresenter = TurboSpeedPresenter(dataManager)
        mPresenter.attachView(this)
        mPresenter.fetchTurboSpeed()
    }

    /**
     * Reconfigures the dashboard host on every resume: progress, button, refresh indicator,
     * subtitle and FAB.
     */
    override fun onResume() {
        super.onResume()
        setProgressVisible(true)

        setButtonEnabled(true)

        //swipe layout need to control
        setRefreshing(true)

        //Sub title
        setSubtitle(getString(R.string.turbo_speed))

        //show fab
        setFabVisible(true)

    }

    /**
     * Only wires click handlers; nothing here touches the presenter until a button is tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Subscribe
        view.findViewById<Button>(R.id.btnSubscribe).setOnClickListener {
            AnalyticsTracker.logEvent(
                    facebookEventLogger, firebaseAnalytics, null, "Turbo_Subscribe"
            )
            showConfirmDialog()
        }

        // Remind Me Later
        view.findViewById<Button>(R.id.btnLater).setOnClickListener {
            scheduleReminder()
        }

        view.findViewById<Button>(R.id.btnLoyaltyHome).setOnClickListener {
            openLoyaltyHome()
        }
    }

    /**
     * Returns early when the fragment is detached or has no view, so a late response neither
     * renders nor updates the cached data.
     */
    override fun showTurboSpeedData(data: TurboSpeedResponse) {
        if (!isAdded || view == null) return

        //Set informations..
        turboSpeedResponse = data

        view!!.findViewById<LinearLayout>(R.id.layoutTurboSpeed)
                .visibility = View.VISIBLE

        // The width reported by AppUtils selects the banner size: above 750 (for example 1080)
        // loads image3x, while 750 or less (for example 720) loads image2x. A missing URL is
        // passed to Glide as an empty string.
        if (AppUtils.getScreenWidth(requireContext()) > 750) {
            //  Large density device
            // Load network with caching system
            Glide
                    .with(requireContext())
                    .load(data.data?.attribute?.response?.bannerImage?.image3x ?: "")
                    .into(view!!.findViewById(R.id.imgBanner))
        } else {
            // Small density device
            // Load network with caching system
            Glide
                    .with(requireContext())
                    .load(data.data?.attribute?.response?.bannerImage?.image2x ?: "")
                    .into(view!!.findViewById(R.id.imgBanner))
        }

        // Flag 0 is HtmlCompat's legacy parsing mode; a missing field renders as empty text.
        view?.findViewById<TextView>(R.id.tvTurboDescription)
                ?.text = HtmlCompat.fromHtml(data.data?.attribute?.response?.description ?: "", 0)
        view?.findViewById<TextView>(R.id.tvSubscribeLater)
                ?.text = HtmlCompat.fromHtml(data.data?.attribute?.response?.subscribeLater ?: "", 0)
        // A null buttonState also falls to else. That branch only hides btnSubscribe and leaves
        // the other views as the layout or a previous render set them.
        when (data.data?.attribute?.response?.buttonState) {
            "subscribe" -> {
                view?.findViewById<CardView>(R.id.cardTurboInfo)?.visibility = View.VISIBLE
                view?.findViewById<CardView>(R.id.cardTurboSubscribe)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvTurboDescription)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btnSubscribe)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btnLoyaltyHome)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvSubscribeLater)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btnLater)?.visibility = View.VISIBLE
            }
            "" -> {
                view?.findViewById<CardView>(R.id.cardTurboInfo)?.visibility = View.VISIBLE
                view?.findViewById<CardView>(R.id.cardTurboSubscribe)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvTurboDescription)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btnSubscribe)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.btnLoyaltyHome)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvSubscribeLater)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.btnLater)?.visibility = View.GONE
            }
            "unsubscribe" -> {
                view?.findViewById<CardView>(R.id.cardTurboInfo)?.visibility = View.VISIBLE
                view?.findViewById<CardView>(R.id.cardTurboSubscribe)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvTurboDescription)?.visibility = View.VISIBLE
                view?.findViewById<Button>(R.id.btnSubscribe)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.btnLoyaltyHome)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tvSubscribeLater)?.visibility = View.GONE
                view?.findViewById<Button>(R.id.btnLater)?.visibility = View.GONE
            }
            else -> view?.findViewById<Button>(R.id.btnSubscribe)?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Takes no arguments; all data is fetched by the presenter after creation.
         */
        fun newInstance(): TurboSpeedFragment = TurboSpeedFragment()
    }
}
