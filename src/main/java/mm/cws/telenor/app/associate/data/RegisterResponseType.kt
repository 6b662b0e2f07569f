/*
 * Gson type token for ApiResponse<Profile>, used by register for error bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.Profile

class RegisterResponseType : TypeToken<ApiResponse<Profile>>()
