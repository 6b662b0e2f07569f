/*
 * Holds app-wide settings read from JSON by Gson, with each property filled from the JSON key
 * named in its @SerializedName annotation.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor for Gson to use, and any key missing from the JSON leaves its property null. Callers
 * must handle null for every setting. Every flag is an Int except isBanned, which is a Boolean, so
 * the JSON must send true or false for isBanned and a number for the others. A mismatched type
 * makes Gson fail to parse. The annotations fix the JSON keys, so a Kotlin property can be renamed
 * without changing the format.
 */
data class AppSettings(
    @SerializedName("notificationRemoveIds")         val notificationRemoveIds: List<String>? = null,
    @SerializedName("showSimRegistration")           val showSimRegistration: Int? = null,
    @SerializedName("monsoonCacheClear")             val monsoonCacheClear: Int? = null,
    @SerializedName("forcedUpdate")                  val forcedUpdate: Int? = null,
    @SerializedName("tpayPostpaidFeature")           val tpayPostpaidFeature: Int? = null,
    @SerializedName("isZawgyiView")                  val isZawgyiView: Int? = null,
    @SerializedName("appUpdatePopUpHeading")         val appUpdatePopUpHeading: String? = null,
    @SerializedName("isMaintenance")                 val isMaintenance: Int? = null,
    @SerializedName("appUpdatePopUpDesc")            val appUpdatePopUpDesc: String? = null,
    @SerializedName("dynamicNotificationEnable")     val dynamicNotificationEnable: Int? = null,
    @SerializedName("monsoonCacheClearV2")           val monsoonCacheClearV2: Int? = null,
    @SerializedName("simRegistrationV2")             val simRegistrationV2: Int? = null,
    @SerializedName("simRegistration")               val simRegistration: Int? = null,
    @SerializedName("monsoonDataOrder")              val monsoonDataOrder: Int? = null,
    @SerializedName("updateInterval")                val updateInterval: Int? = null,
    @SerializedName("isflexiFeatureEnable")          val isflexiFeatureEnable: Int? = null,
    @SerializedName("isUpdateAvailable")             val isUpdateAvailable: Int? = null,
    @SerializedName("appOnboardEnable")              val appOnboardEnable: Int? = null,
    @SerializedName("isBanned")                      val isBanned: Boolean? = null,
    @SerializedName("tpayFeature")                   val tpayFeature: Int? = null,
    @SerializedName("specialOfferOfTheMonth")        val specialOfferOfTheMonth: Int? = null,
    @SerializedName("notificationExpiration")        val notificationExpiration: Int? = null,
    @SerializedName("balanceCacheTimeout")           val balanceCacheTimeout: Int? = null,
    @SerializedName("autoShakeNwinSec")              val autoShakeNwinSec: Int? = null
)
