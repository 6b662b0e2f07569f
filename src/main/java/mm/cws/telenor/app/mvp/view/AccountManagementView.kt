/*
 * Declares what a hosting activity must provide to fragments that cast their activity to it. That
 * covers toolbar and navigation control, tab, search, refresh and swipe toggles, empty state and
 * loading display, form and state handling, and maintenance dialogs driven by a
 * MyTmSergeantCallBack. BaseMvpFragment reaches it through viewCallback. When the activity does
 * not implement this interface, viewCallback is null and every such call is skipped.
 */
package mm.cws.telenor.app.mvp.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.AppSettings
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack

interface AccountManagementView : BaseView {
    fun showMessageResource(msgResId: Int?)
    fun setToolbarRightItem(text: String?, starStatus: Int?)
    fun showInsufficientBalance()
    fun setSwipeEnabled(enabled: Boolean)
    fun setToolbarVisible(visible: Boolean)
    fun setNavigationVisible(visible: Boolean)
    fun setToolbarTitle(title: String)
    fun setSearchVisible(visible: Boolean)
    fun setRefreshEnabled(boolean: Boolean)
    fun refreshData()
    fun dismissDialogs()
    fun getTabTextView(): TextView?
    fun getContentView(): View?
    fun getHeaderView(): View?
    fun getErrorView(): View?
    fun showEmptyState()
    fun hideEmptyState()
    fun getAppSettings(): AppSettings?
    fun setSubmitEnabled(enabled: Boolean)
    fun resetForm()
    fun getAccountModel(): AppDataManager?
    fun saveState(outState: Bundle?)
    fun restoreState(savedInstanceState: Bundle?)
    fun setTabsEnabled(enabled: Boolean)
    fun setMaintenanceCallback(s: MyTmSergeantCallBack?)
    fun setPersonalMsisdnText(text: String)
    fun showAlert(title: String?, message: String?)
    fun showMaintenanceDialog(show: Boolean, callBack: MyTmSergeantCallBack?)
    fun registerCallBack(myTmSergeantCallBack: MyTmSergeantCallBack?)
    fun setLoading(b: Boolean)
}
