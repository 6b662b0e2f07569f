/*
 * Gson type token for ApiResponse<ChangeMpinResponse>, used by changeMpin to decode error bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ChangeMpinResponse

class ChangeMpinResponseType : TypeToken<ApiResponse<ChangeMpinResponse>>()
