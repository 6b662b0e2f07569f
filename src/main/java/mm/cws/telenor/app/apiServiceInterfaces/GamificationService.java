package mm.cws.telenor.app.apiServiceInterfaces;

import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.fanus.FanusBaseModel;
import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.SpinCouponBalance;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.SpinDraw;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.SpinPrizeList;
import mm.cws.telenor.app.mvp.model.spinwin_v2.SpinWinV2InstantHistory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit declarations for Fanus, the bridge game and Spin & Win v2. Parameter order is not
 * uniform: Fanus methods take the Authorization header before the language, while the v2 methods
 * take language first. getFanusDraw also sends a Checksum header and puts the identifier into the
 * path unescaped, so it must be a single path segment. drawSpinAndWinV2 is a GET with no body.
 * spinwinv2History has no language segment, and Retrofit leaves a null first_id or last_id out of
 * the query, so either bound can be skipped.
 */
public interface GamificationService {



    /**
     * endpoint for fanus spin draw
     *
     * @param auth
     * @param type
     * @param language
     * @return
     */
    @POST("v1/{lang}/{identifier}/draw")
    Call<FanusBaseModel> getFanusDraw(@Header("Authorization") String auth, @Header("Checksum") String checksum,
                                      @Path(value = "lang", encoded = true) String language,
                                      @Path(value = "identifier", encoded = true) String type, @Body RequestBody body
    );




    /*******************************************************************************
     * ------------------------------Spin & Win V2 APIs-----------------------------
     **********************************************************************************/

    /**
     * <p>Endpoint for Spin & Win prize list fetch</p>
     * @param language
     * @param auth
     * @return
     */
    @GET("v2/{lang}/spin-n-win/get-prize-list")
    Call<SpinPrizeList> getSpinPrizeListV2(@Path(value = "lang", encoded = true) String language,
                                         @Header("Authorization") String auth
    );

    /**
     * <p>Endpoint to check S&W v2 coupon balance</p>
     * @param language
     * @param auth
     * @return
     */
    @GET("v2/{lang}/spin-n-win/get-coupon-balance")
    Call<SpinCouponBalance> getSpinCouponBalanceV2(@Path(value = "lang", encoded = true) String language,
                                               @Header("Authorization") String auth
    );

    /**
     * <p>Endpoint to draw a Spin & Win v2 spin</p>
     * @param language
     * @param auth
     * @return
     */
    @GET("v2/{lang}/spin-n-win/draw")
    Call<SpinDraw> drawSpinAndWinV2(@Path(value = "lang", encoded = true) String language,
                                @Header("Authorization") String auth
    );

    /**
     * <p>Endpoint to fetch Spin & Win v2 instant history</p>
     * @param auth
     * @param firstId
     * @param lastId
     * @return
     */
    @GET("v2/spin-n-win/history/instant")
    Call<SpinWinV2InstantHistory> spinwinv2History(@Header("Authorization") String auth,
                                             @Query("first_id") Long firstId,
                                             @Query("last_id") Long lastId
    );

    /************************************  FANUS V2 ENDPOINTS START  *******************************************/
    /**
     * endpoint for fanus spin get coupon
     *
     * @param auth
     * @param language
     * @return
     */
    @GET("v1/{lang}/bridge-game/get-coupon-balance")
    Call<FanusBaseModel> getFanusCouponBalance( @Header("Authorization") String auth,
                                                @Path(value = "lang", encoded = true) String language
    );

    /************************************  FANUS V2 ENDPOINTS END  *******************************************/

}
