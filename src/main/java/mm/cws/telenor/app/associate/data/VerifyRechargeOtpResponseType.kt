/*
 * Gson type token for ApiResponse<VerifyOtpResponse>, used by verifyRechargeOtp to decode error
 * bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.VerifyOtpResponse

class VerifyRechargeOtpResponseType : TypeToken<ApiResponse<VerifyOtpResponse>>()
