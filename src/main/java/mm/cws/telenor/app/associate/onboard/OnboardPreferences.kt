package mm.cws.telenor.app.associate.onboard

import android.content.Context

class OnboardPreferences(context: Context, msisdn: String?) : PreferenceStore(context) {

    /**
     * One flag per msisdn; a null msisdn gives the key "telenor_assoc_null".
     */
    var willNotShowOnboard: Boolean? by createPreference("telenor_assoc_$msisdn", false)

}
