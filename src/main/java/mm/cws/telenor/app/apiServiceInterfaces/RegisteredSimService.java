package mm.cws.telenor.app.apiServiceInterfaces;

import mm.cws.telenor.app.mvp.model.account.AffiliatedSims;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * The SIMs registered under the signed-in subscriber's ID (Account > Registered SIMs).
 */
public interface RegisteredSimService {

    @GET("v1/{lang}/affiliated-sims")
    Call<AffiliatedSims> getAffiliatedSims(@Path(value = "lang", encoded = true) String lang,
                                           @Header("Authorization") String auth);
}
