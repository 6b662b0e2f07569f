package mm.cws.telenor.app.associate.onboard

import android.content.Context

class OnboardPreferences(context: Context, city: String?) : PreferenceStore(context) {

    /**
     * One flag per city; a null city gives the key "telenor_assoc_null".
     */
    var willNotShowOnboard: Boolean? by createPreference("telenor_assoc_$city", false)

}
