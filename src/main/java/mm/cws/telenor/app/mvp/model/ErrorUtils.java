/*
 * Converts the error body of a failed Retrofit response into an APIErrorBalanceTransfer. It uses
 * the converter registered on the shared Retrofit instance and falls back to an empty instance
 * when conversion fails.
 */
package mm.cws.telenor.app.mvp.model;

import java.lang.annotation.Annotation;

import mm.cws.telenor.app.network2.RetrofitClient;
import mm.cws.telenor.app.mvp.model.balance_transfer.APIErrorBalanceTransfer;
import mm.cws.telenor.app.utils.AppLogger;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static APIErrorBalanceTransfer parseErrorBalanceTransfer(Response<?> response) {
        Converter<ResponseBody, APIErrorBalanceTransfer> errorConverter 
                = RetrofitClient.getRetrofit().responseBodyConverter(APIErrorBalanceTransfer.class, new Annotation[0]);
        // Any exception, such as a null error body or content that does not match, is printed and
        // logged. The method then returns a fresh empty instance instead of propagating the
        // exception. An error body can be read only once, so calling this after something else
        // read it yields the fallback.
        try {
            return errorConverter.convert(response.errorBody());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logTagged("ErrorUtils", e.getMessage());
            return new APIErrorBalanceTransfer();
        }
    }
}
