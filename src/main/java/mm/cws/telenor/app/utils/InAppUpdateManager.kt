/*
 * Runs an app update check for the host activity through the Play in-app update API, and falls
 * back to a dialog that links to a store page. checkUpdate throttles repeat checks with a
 * timestamp kept in the data manager, fetches update info on the given coroutine scope and passes
 * it to decideUpdateFlow, which picks an immediate, flexible, resume or dialog path. Results from
 * the update screens come back through onActivityResult, and flexible download progress through
 * onStateUpdate. Outcomes that end the flow without an update are posted to the state LiveData.
 * onDestroy must be called with the activity to drop the listener and the stored scope, info and
 * callback.
 */
package mm.cws.telenor.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.ktx.requestCompleteUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.DialogLayoutForcedUpdateBinding
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack

class InAppUpdateManager(private val activity: Activity, private val dataManager: AppDataManager) : InstallStateUpdatedListener {
    companion object {
        /**
         * Request codes that let onActivityResult tell the immediate and flexible flow results
         * apart.
         */
        private const val IMMEDIATE_UPDATE_REQ_CODE = 474
        private const val FLEXIBLE_UPDATE_REQ_CODE = 575
    }
    /**
     * Set by checkUpdate. While it is null, the complete-update launches are silently skipped.
     */
    private var scope: CoroutineScope? = null
    private var updateInfo: AppUpdateInfo? = null
    private var updateCallBack: MyTmSergeantCallBack? = null
    val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }
    private val mutableState = MutableLiveData<InAppUpdateState>()
    val state: LiveData<InAppUpdateState> = mutableState
    /**
     * True only when the installer package name is one of the two listed. A null installer, as
     * with a sideloaded APK, gives false.
     */
    val isInstalledFromPlayStore by lazy {
        val installerName = activity.packageManager.getInstallerPackageName(activity.packageName)
        val validSources = listOf("com.android.vending", "com.google.android.feedback")
        installerName != null && validSources.contains(installerName)
    }
    /**
     * Gates the Play API path in checkUpdate. Devices below API 21 or non-store installs get the
     * legacy dialog instead.
     */
    val isUpdateSupported by lazy { isInstalledFromPlayStore && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP }

    /**
     * Has a side effect: every call overwrites the stored timestamp with now, even when it returns
     * true. With a last check at 10,000 ms, no interval (default 2000) and now at 11,000, the
     * deadline 12,000 is still ahead, so it returns true and the timestamp becomes 11,000.
     */
    private fun isCheckedRecently(): Boolean {
        val currentLastChecked = dataManager.initialTimestamp + (dataManager.refreshInterval ?: 2000L)
        val curr = System.currentTimeMillis()
        dataManager.initialTimestamp = curr
        return currentLastChecked > curr
    }

    private fun startFlexibleUpdate() {
        // An earlier flexible download is already complete, so only the install restart is
        // requested.
        if (updateInfo?.installStatus() == InstallStatus.DOWNLOADED) {
            AppLogger.logMessage("Flexible update downloaded. $updateInfo")
            scope?.launch { updateManager.requestCompleteUpdate() }
        } else {
            AppLogger.logMessage("Flexible update not downloaded. $updateInfo")
            try {
                updateInfo?.let {
                    updateManager.startUpdateFlowForResult(
                        it,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        FLEXIBLE_UPDATE_REQ_CODE
                    )
                    // Registered so that onStateUpdate sees the DOWNLOADED status and can offer
                    // the restart snackbar.
                    updateManager.registerListener(this)
                    UpdateAnalytics.onUpdateStarted()
                }
            } catch (ex: Exception) {
                AppLogger.logThrowable(ex)
                // Code -1 marks a failed update attempt. Flexible updates are never forced, hence
                // false.
                setUpdateState(-1, false, "Failed to start flexible. ${ex.message}")
            }
        }
    }

    private fun startImmediateUpdate() {
        updateInfo?.let { info ->
            try {
                updateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    IMMEDIATE_UPDATE_REQ_CODE
                )
                UpdateAnalytics.onUpdateStarted()
            } catch (ex: Exception) {
                AppLogger.logThrowable(ex)
                setUpdateState(-1, true, "Failed to start immediate. ${ex.message}")
            }
        }
    }

    private fun onUpdateAvailable(isForced: Boolean) {
        AppLogger.logMessage("onUpdateAvailable. IsForced: $isForced")
        // These are nullable Booleans, so a missing updateInfo fails both `== true` checks and
        // lands in the else branch.
        val isImmediateAllowed = updateInfo?.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        val isFlexibleAllowed = updateInfo?.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        when {
            isForced && isImmediateAllowed == true -> startImmediateUpdate()

            !isForced && isFlexibleAllowed == true -> startFlexibleUpdate()

            else -> {
                //When Update is available but app doesn't support the required update type
                val message = "isImmediateAllowed: $isImmediateAllowed; isFlexibleAllowed: $isFlexibleAllowed"
                setUpdateState(-1, isForced, message)
            }
        }
    }

    /**
     * A non-forced check that finds an update still downloading does nothing here and posts no
     * state.
     */
    private fun onUpdateInProgress(isForced: Boolean) {
        AppLogger.logMessage("Update InProgress. IsForced: $isForced")
        updateInfo?.let { info ->
            when {
                info.installStatus() == InstallStatus.DOWNLOADED -> {
                    AppLogger.logMessage("Flexible update downloaded. $updateInfo")
                    scope?.launch { updateManager.requestCompleteUpdate() }
                }

                // Resumes an immediate flow that was interrupted, for example when the app was
                // left mid-update.
                isForced -> startImmediateUpdate()
            }
        }
    }

    private fun decideUpdateFlow(isForced: Boolean) {
        AppLogger.logMessage("CheckUpdateInfo:- IsForced: $isForced; UpdateInfo: $updateInfo")
        // Any other availability, including no update, unknown or null info, shows the legacy
        // dialog.
        when (updateInfo?.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> onUpdateAvailable(isForced)

            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> onUpdateInProgress(isForced)

            else -> showLegacyUpdateDialog(isForced)
        }
    }

    fun checkUpdate(isForced: Boolean, coroutineScope: CoroutineScope, callBack: MyTmSergeantCallBack?) {
        AppLogger.logMessage("checkUpdate:- isForced: $isForced; lastChecked = ${dataManager.initialTimestamp - System.currentTimeMillis()} ms ago")
        scope = coroutineScope
        updateCallBack = callBack
        // Because of the && order, isCheckedRecently runs first and refreshes the timestamp even
        // for forced checks. Forced checks still skip the throttle.
        if (isCheckedRecently() && !isForced) {
            setUpdateState(0, isForced, "Update checked recently")
            return
        }

        if (!isUpdateSupported) showLegacyUpdateDialog(isForced)
        else {
            AppLogger.logMessage("Checking update")
            // requestAppUpdateInfo suspends until Play answers. Any failure there falls back to
            // the store dialog.
            coroutineScope.launch {
                try {
                    updateInfo = updateManager.requestAppUpdateInfo()
                    decideUpdateFlow(isForced)
                } catch (ex: Exception) {
                    AppLogger.logWithThrowable("", ex)
                    showLegacyUpdateDialog(isForced)
                }
            }
        }
    }

    fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        AppLogger.logMessage("onActivityResult: reqCode: $reqCode; resCode: $resCode; data: $data")
        when (reqCode) {
            // After an accepted immediate flow the flow is started again. Any other result
            // finishes the activity, so a forced update cannot be declined.
            IMMEDIATE_UPDATE_REQ_CODE -> when (resCode) {
                Activity.RESULT_OK -> startImmediateUpdate()
                else -> activity.finish()
            }

            // The flexible flow reports back with code 0 whatever the user chose; download
            // progress arrives separately through onStateUpdate.
            FLEXIBLE_UPDATE_REQ_CODE -> setUpdateState(0, false, "ActivityResult = $resCode")
        }
    }

    fun onDestroy() {
        AppLogger.logMessage("onDestroy")
        // Posting null clears the last state for observers before references are dropped.
        mutableState.postValue(null)
        updateManager.unregisterListener(this)
        scope = null
        updateInfo = null
        updateCallBack = null
    }

    override fun onStateUpdate(state: InstallState) {
        AppLogger.logMessage("onStateUpdate(): state = ${state.installStatus()}")
        // Skips the snackbar when the activity is going away, since it needs a live content view.
        if (state.installStatus() == InstallStatus.DOWNLOADED && !activity.isFinishing && !activity.isDestroyed) {
            val snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction("RESTART") { updateManager.completeUpdate() }
            snackbar.show()
            // Unregistered after the first DOWNLOADED event, so at most one snackbar is shown per
            // registration.
            updateManager.unregisterListener(this)
        }
    }

    /**
     * A timestamp of 0 makes the next isCheckedRecently return false, as long as the interval is
     * smaller than the current epoch millis, so the next check is not throttled.
     */
    fun resetLastChecked() {
        dataManager.initialTimestamp = 0
    }

    /**
     * Posted rather than set, so it is safe to call from the coroutine and from dialog callbacks.
     */
    fun setUpdateState(stateCode: Int, isForced: Boolean, msg: String?) {
        AppLogger.logMessage("setUpdateState: $stateCode; isForced: $isForced; msg: $msg")
        mutableState.postValue(InAppUpdateState(stateCode, isForced, msg))
    }

    /**
     * Returns the callback passed to the last checkUpdate, or null after onDestroy.
     */
    fun getCallBack() = updateCallBack

    fun showLegacyUpdateDialog(
        isForced: Boolean,
        heading: String? = dataManager.commonApiSettings?.appUpdatePopUpHeading,
        desc: String? = dataManager.commonApiSettings?.appUpdatePopUpDesc,
        storeId: String? = "mm.com.atom.store"
    ) {
        AppLogger.logMessage("Showing legacy update dialog. isForced: $isForced")
        // Does nothing on a finishing or destroyed activity, so no state is posted in that case.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val dialogBinding = DialogLayoutForcedUpdateBinding.inflate(activity.layoutInflater)

            dialogBinding.tvTitle.text = activity.getString(R.string.new_app_is_available)

            dialogBinding.tvDescription.text = activity.getString(R.string.download_atom_store)

            // A forced dialog hides the dismiss icon and cannot be cancelled, so it never posts a
            // state and the only way out is the store button.
            dialogBinding.imgDismissDialog.visibility = if (isForced) View.GONE else View.VISIBLE

            val dialog = AlertDialog.Builder(activity)
                .setView(dialogBinding.root)
                .setCancelable(!isForced)
                .setOnCancelListener { if (!isForced) setUpdateState(0, isForced, "Dialog canceled") }
                .show()

            dialogBinding.imgDismissDialog.setOnClickListener {
                dialog.dismiss()
                if (!isForced) setUpdateState(0, isForced, "On Dismiss button click")
            }

            dialogBinding.btnGoToPlayStore.setOnClickListener {
                UpdateAnalytics.onUpdateStarted()
                dialog.dismiss()
                val intent = Intent(Intent.ACTION_VIEW)
                // Tries the store app scheme first. If no app handles it, the https page is used,
                // and a failure of both is ignored.
                intent.data = Uri.parse("market://details?id=$storeId")
                try {
                    activity.startActivity(intent)
                } catch (ex: Exception) {
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$storeId")
                    try {
                        activity.startActivity(intent)
                    } catch (ex: Exception) {
                        // No app can open the store link
                    }
                }
            }
        }
    }
}
