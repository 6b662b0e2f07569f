/*
 * Declares Retrofit calls that obtain and maintain sign-in tokens: trading an auth code for a
 * token, exchanging and refreshing JWTs, and posting a device token to the fcm-token endpoint.
 * Each method returns an unsent Call, and nothing goes out until it is executed or enqueued. The
 * three JWT calls attach a TokenType as an OkHttp request tag, which interceptors can read from
 * the built request.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import mm.cws.telenor.app.network2.TokenType;
import mm.cws.telenor.app.mvp.model.TokenResponse;
import mm.cws.telenor.app.mvp.model.fcm.FcmToken;
import mm.cws.telenor.app.mvp.model.jwt.JwtExchangeRequest;
import mm.cws.telenor.app.mvp.model.jwt.JwtRefreshTokenRequest;
import mm.cws.telenor.app.mvp.model.jwt.JwtTokenRequest;
import mm.cws.telenor.app.mvp.model.jwt.JwtTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Tag;

public interface LoginApiService {

    /**
     * The Gson JsonObject is serialized as the body unchanged, so no model checks its fields. lang
     * is inserted into the path without percent-encoding.
     */
    @POST("v2/{lang}/oauth/mytm-token")
    Call<TokenResponse> getTokenFromAuthCode(@Path(value = "lang", encoded = true) String lang, @Body JsonObject request);

    @POST("v3/{lang}/oauth/jwt-token")
    Call<JwtTokenResponse> getJwtTokenFromAuthCode(@Path(value = "lang", encoded = true) String lang,
                                                @Body JwtTokenRequest jwtTokenRequest, @Tag TokenType tokenType);

    @POST("v3/{lang}/oauth/exchange-token")
    Call<JwtTokenResponse> exchangeJwtToken(@Path(value = "lang", encoded = true) String lang,
                                        @Header("Authorization") String authorization, @Body JwtExchangeRequest jwtExchangeRequest, @Tag TokenType tokenType);

    @POST("v3/{lang}/oauth/refresh-token")
    Call<JwtTokenResponse> refreshJwtToken(@Path(value = "lang", encoded = true) String lang,
                                            @Body JwtRefreshTokenRequest jwtRefreshTokenRequest, @Tag TokenType tokenType);

    @POST("v1/{lang}/fcm-token")
    Call<FcmToken> sendFcmToken(@Path(value = "lang", encoded = true) String lang, @Header("Authorization") String authorization,
                                @Body RequestBody requestBody);

}
