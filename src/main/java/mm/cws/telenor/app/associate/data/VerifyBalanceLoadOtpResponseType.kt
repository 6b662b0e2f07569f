/*
 * Gson type token for ApiResponse<BalanceLoad>, used by verifyBalanceLoadOtp to decode error
 * bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.BalanceLoad

class VerifyBalanceLoadOtpResponseType : TypeToken<ApiResponse<BalanceLoad>>()
