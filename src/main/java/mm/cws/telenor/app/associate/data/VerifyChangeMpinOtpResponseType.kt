/*
 * Gson type token for ApiStatusResponse, used by verifyChangeMpinOtp for error bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse

class VerifyChangeMpinOtpResponseType : TypeToken<ApiStatusResponse>()
