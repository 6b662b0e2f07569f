/*
 * Gson type token for ApiResponse<LoadBalance>, used by loadBalance for error bodies.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.reflect.TypeToken
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.LoadBalance

class LoadBalanceResponseType : TypeToken<ApiResponse<LoadBalance>>()
