package mm.cws.telenor.app.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.fenbera.sdk.TPayClient
import mm.cws.telenor.app.BuildConfig
import mm.cws.telenor.app.R

/**
 * Builds the TPay client for one activity. The app id and key are string resources; the live
 * flavour talks to the production gateway.
 */
object TPaySdkProvider {

    fun provideTPaySdk(activity: Activity): TPayClient = TPayClient(
        activity.getString(R.string.tpay_app_id),
        activity.getString(R.string.tpay_api_key),
        BuildConfig.FLAVOR == "live",
        activity as AppCompatActivity
    )
}
