/*
 * Gson type token for ApiResponse<ApiStatusResponse>, used by verifyRechargeMpin to decode error
 * bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse

class VerifyRechargeMpinResponseType : TypeToken<ApiResponse<ApiStatusResponse>>()
