/*
 * Gson-mapped model of the home dashboard's attributes object. Each property binds to the JSON key
 * named in its @SerializedName. Every property is nullable and defaults to null, so a response
 * that lacks a section leaves that property null.
 */
package mm.cws.telenor.app.mvp.model.dashboard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNotification
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

/**
 * Three card lists (getCardsReDesign, getFooterCards, getTopCards) share the
 * GetCardsReDesignGetCardsReDesign element type, while getCards uses its own type. The lists are
 * java.util.ArrayList and may be null, so callers must null-check each section before iterating
 * it.
 */
data class HomeDashboardDataAttributes(
        @SerializedName("getMyFavorites")
        val getMyFavorites: ArrayList<HomeDashboardDataAttributesGetMyFavorites>? = null,

        @SerializedName("getDiscoverFeatures")
        val getDiscoverFeatures: ArrayList<HomeDashboardDataAttributesGetDiscoverFeatures>? = null,

        @SerializedName("getCards")
        val getCards: ArrayList<HomeDashboardDataAttributesGetCards>? = null,

        @SerializedName("getCardsReDesign")
        val getCardsReDesign: ArrayList<GetCardsReDesignGetCardsReDesign>? = null,

        @SerializedName("getFooterCards")
        val getFooterCards: ArrayList<GetCardsReDesignGetCardsReDesign>? = null,

        @SerializedName("dynamicNotification")
        val dynamicNotification: DynamicNotification? = null,

        @SerializedName("getTopCards")
        val getTopCards: ArrayList<GetCardsReDesignGetCardsReDesign>? = null,

        @SerializedName("gamePopup")
        val gamePopup: GamePopup? = null,

        @SerializedName("specialAppChurnInfo")
        val specialAppChurnInfo: SpecialAppChurnInfo? = null,

        @SerializedName("voucherDigitLimit")
        val voucherDigitLimit: VoucherDigitLimit? = null
)
