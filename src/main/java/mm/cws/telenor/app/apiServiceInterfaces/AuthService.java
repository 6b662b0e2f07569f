/*
 * Retrofit interface that fetches app settings for a language without sending an Authorization
 * header.
 */
package mm.cws.telenor.app.apiServiceInterfaces;

import mm.cws.telenor.app.mvp.model.AppSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AuthService {

    /**
     * encoded=true puts lang into the URL path without escaping it.
     */
    @GET("v1/{lang}/settings")
    Call<AppSettings> getSettings(@Path(value = "lang", encoded = true) String lang);
    


}
