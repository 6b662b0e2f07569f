/*
 * Base activity for associate screens. It wraps the base context through LocaleHelper, applies the
 * saved app locale in onCreate, then takes the shared AppDataManager from the MvpApp application.
 * That manager answers the language and bearer-token queries. One non-cancelable LoadingDialog is
 * created on first use and reused by showLoading and dismissLoading.
 */
package mm.cws.telenor.app.associate.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.LoadingDialog
import mm.cws.telenor.app.utils.LocaleHelper

open class AssociateBaseActivity : AppCompatActivity() {
    private var session: AppDataManager? = null
    private var loadingDialog: LoadingDialog? = null

    fun dismissLoading() {
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    fun getLanguage(): String {
        // Before onCreate assigns session, this falls back to "en".
        return session?.getLanguage() ?: "en"
    }

    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.setCancelable(false)
        }
        if (loadingDialog != null) loadingDialog!!.show()
    }

    override fun attachBaseContext(newBase: Context) {
        // LocaleHelper may return null, in which case the unwrapped context is used.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase) ?: newBase)
    }

    fun getToken(): String {
        return "Bearer ${session?.getCachedSessionKey()}"
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        LocaleHelper.setup(this)
        LocaleHelper.setLocale(this, AppUtils.getLocale(this))
        // The application must be an MvpApp for this cast to succeed.
        session = (application as MvpApp).dataManager
    }
}
