/*
 * Declares Retrofit calls for loyalty data: star status, offer lists and coupon-code redemption.
 * Every call puts lang into the path without percent-encoding and sends the caller's Authorization
 * value as given. Retrofit leaves that header out when the value is null.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.loyalty.LoyaltyOfferV2;
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetail;
import mm.cws.telenor.app.mvp.model.loyalty.coupon.Coupon;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoyaltyApiService {

    @GET("v1/{lang}/star-status-detail")
    Call<StarStutusDetail> getStatStatusDetails(@Path(value = "lang", encoded = true) String lang,
                                                @Header("Authorization") String authorization);

    @GET("v1/{lang}/loyalty/offers")
    Call<LoyaltyOffers> getLoyaltyOffers(@Path(value = "lang", encoded = true) String lang,
                                         @Header("Authorization") String authorization);

    /**
     * Targets the same offers resource as the v1 call but under v2, and parses the response into
     * LoyaltyOfferV2 instead of LoyaltyOffers, so the two calls are not interchangeable.
     */
    @GET("v2/{lang}/loyalty/offers")
    Call<LoyaltyOfferV2> getLoyaltyOffersV2(@Path(value = "lang", encoded = true) String lang,
                                         @Header("Authorization") String authorization);

    @POST("v1/{lang}/star-coupon-code")
    Call<Coupon> couponCode(@Path(value = "lang", encoded = true) String lang,
                            @Header("Authorization") String authorization,
                            @Body RequestBody requestBody);

}
