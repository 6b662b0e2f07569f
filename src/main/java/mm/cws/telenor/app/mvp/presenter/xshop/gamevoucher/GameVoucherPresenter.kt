/*
 * Drives the game voucher flow: loading the item list for a shop, placing an order for one item,
 * and checking out an order by its request id. Each method follows one pattern. It checks for a
 * cached session key, shows a progress dialog and enqueues one Retrofit call with the language and
 * authorization header. In the callback it hides the dialog, restarts on a status that
 * handleHttpStatus flags, passes a body with non-null data to the view, and otherwise parses the
 * error body into an ApiError for display. The class declares no fields, and nothing here checks
 * the order in which the view calls the three methods.
 */
package mm.cws.telenor.app.mvp.presenter.xshop.gamevoucher

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.apierror.ApiError
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameItem
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherDetailResponse
import mm.cws.telenor.app.mvp.model.xshop.game_voucher.GameVoucherOrderResponse
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.gamevoucher.GameVoucherView
import mm.cws.telenor.app.network2.RetrofitClient
import mm.cws.telenor.app.utils.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * V has a nullable bound, yet every method and callback dereferences view with !!, so a view must
 * be attached from the call until its response or failure arrives.
 */
class GameVoucherPresenter<V : GameVoucherView?>(
    dataManager: AppDataManager
) : BasePresenter<V>(dataManager), MvpPresenter<V> {
    /**
     * Builds the order JSON with keys in insertion order: shopId, userId, sku, price, zoneId,
     * itemName, type. For example, shopId 3 gives "shopId":3 as a number. A null item.price makes
     * price a JSON null, because Gson's addProperty stores null as JsonNull.
     */
    fun placeShopOrder(shopId: Int, userId: String, zoneId: String, type: String, item: GameItem) {
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view!!.showProgressDialog()
            val shopOrderRequest = JsonObject()
            shopOrderRequest.addProperty("shopId", shopId)
            shopOrderRequest.addProperty("userId", userId)
            shopOrderRequest.addProperty("sku", item.sku)
            shopOrderRequest.addProperty("price", item.price?.amount)
            shopOrderRequest.addProperty("zoneId", zoneId)
            // itemName is filled from the item's description field.
            shopOrderRequest.addProperty("itemName", item.description)
            shopOrderRequest.addProperty("type", type)
            // The JSON text is sent with an explicit UTF-8 JSON content type; toMediaTypeOrNull
            // gives null only for a malformed type string.
            val requestBody =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),  shopOrderRequest.toString())
            val call: Call<GameVoucherOrderResponse> =
                shopApiService.callPlaceShopOrder(model.language, authorizationHeader, requestBody)
            call.enqueue(object : Callback<GameVoucherOrderResponse?> {
                override fun onResponse(
                    call: Call<GameVoucherOrderResponse?>,
                    response: Response<GameVoucherOrderResponse?>
                ) {
                    AppLogger.logTagged("xShop-order-response-code", "" + response.code())
                    view!!.hideProgressDialog()
                    // Checked before the success branch, so a flagged status restarts the activity
                    // even when a usable body came back.
                    if (handleHttpStatus(response.code())) {
                        model.isReloadRequired = false
                        view!!.hideProgressDialog()
                        view!!.restartActivity()
                        return
                    }
                    // An order counts as placed only when the body and its data are non-null. A
                    // 2xx response with null data falls through to the error path, where
                    // Retrofit's errorBody() is null for a successful response, so nothing further
                    // is shown.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.data != null) {
                            AppLogger.logTagged(
                                "xShop-place-order-response",
                                Gson().toJson(response.body())
                            )
                            view!!.onOrderPlaced(response.body()!!)
                            return
                        }
                    }
                    // The converter comes from the shared Retrofit instance, so the error JSON is
                    // parsed by the same converter factory as normal bodies; the empty annotation
                    // array selects no field-specific converter.
                    val converter: Converter<ResponseBody?, ApiError> =
                        RetrofitClient.getRetrofit().responseBodyConverter(
                            ApiError::class.java,
                            arrayOfNulls(0)
                        )
                    if (response.errorBody() != null) {
                        var error: ApiError? = null
                        try {
                            val errorBody = response.errorBody()
                            // convert declares IOException, which the catch below handles.
                            error = if (errorBody == null) null else converter.convert(errorBody)
                            AppLogger.logErrorMessage(
                                "error message",
                                error?.getErrors()?.message?.message ?: ""
                            )
                            // Missing parts fall back to fixed texts. For example, an error with a
                            // message but no title shows "Failed" with the server's message. Only
                            // the order step uses a titled dialog; the other two methods call
                            // showError.
                            val title: String =
                                error?.getErrors()?.message?.title ?: "Failed"
                            val message: String =
                                error?.getErrors()?.message?.message ?: "Something went wrong"
                            view!!.showDialog(title, message)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            view!!.showError("")
                        }
                    }
                }

                // Transport or processing failures are logged with the throwable's message before
                // the dialog is hidden.
                override fun onFailure(
                    call: Call<GameVoucherOrderResponse?>,
                    t: Throwable
                ) {
                    AppLogger.logTagged("xShop-response-onFailure", t.message)
                    t.printStackTrace()
                    view!!.hideProgressDialog()
                    view!!.showError("Something went wrong")
                }
            })
        } else {
            view!!.restartActivity()
        }
    }

    /**
     * Fetches the items for one shop; shopId is passed as a call argument rather than in a JSON
     * body, and no body is built.
     */
    fun loadGameItems(shopId: Int) {
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view!!.showProgressDialog()
            val call: Call<GameVoucherDetailResponse> = shopApiService.callXShopGameItemListApi(
                model.language,
                authorizationHeader,
                shopId
            )
            call.enqueue(object : Callback<GameVoucherDetailResponse?> {
                override fun onResponse(
                    call: Call<GameVoucherDetailResponse?>,
                    response: Response<GameVoucherDetailResponse?>
                ) {
                    AppLogger.logTagged("xShop-response-code", "" + response.code())
                    view!!.hideProgressDialog()
                    if (handleHttpStatus(response.code())) {
                        model.isReloadRequired = false
                        view!!.hideProgressDialog()
                        view!!.restartActivity()
                        return
                    }
                    // A response whose body and data are non-null is handed whole to
                    // showVoucherDetail; any other response goes to the error-body path.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.data != null) {
                            AppLogger.logTagged(
                                "xShop-response",
                                Gson().toJson(response.body())
                            )
                            view!!.showVoucherDetail(response.body())
                            return
                        }
                    }
                    val converter: Converter<ResponseBody?, ApiError> =
                        RetrofitClient.getRetrofit().responseBodyConverter(
                            ApiError::class.java,
                            arrayOfNulls(0)
                        )
                    if (response.errorBody() != null) {
                        var error: ApiError? = null
                        try {
                            val errorBody = response.errorBody()
                            error = if (errorBody == null) null else converter.convert(errorBody)
                            AppLogger.logErrorMessage(
                                "error message",
                                error?.getErrors()?.message?.message ?: ""
                            )
                            // Item-list errors show only the server message, or the fixed fallback
                            // when the error or its message is missing.
                            val message: String =
                                error?.getErrors()?.message?.message ?: "Something went wrong"
                            view!!.showError(message)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            view!!.showError("")
                        }
                    }
                }

                override fun onFailure(
                    call: Call<GameVoucherDetailResponse?>,
                    t: Throwable
                ) {
                    AppLogger.logTagged("xShop-response-onFailure", t.message)
                    t.printStackTrace()
                    view!!.hideProgressDialog()
                    view!!.showError("Something went wrong")
                }
            })
        } else {
            view!!.restartActivity()
        }
    }

    /**
     * Sends only the request id; for example, requestId 42 becomes {"requestId":42}. The id is
     * whatever the caller passes, and nothing here checks it.
     */
    fun checkoutOrder(requestId: Int) {
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view!!.showProgressDialog()
            val checkoutRequest = JsonObject()
            checkoutRequest.addProperty("requestId", requestId)
            val requestBody =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), checkoutRequest.toString())
            val call: Call<GameVoucherOrderCheckout> =
                shopApiService.callCheckoutOrder(model.language, authorizationHeader, requestBody)
            call.enqueue(object : Callback<GameVoucherOrderCheckout?> {
                override fun onResponse(
                    call: Call<GameVoucherOrderCheckout?>,
                    response: Response<GameVoucherOrderCheckout?>
                ) {
                    AppLogger.logTagged("xShop-order-checkout-response-code", "" + response.code())
                    view!!.hideProgressDialog()
                    if (handleHttpStatus(response.code())) {
                        model.isReloadRequired = false
                        view!!.hideProgressDialog()
                        view!!.restartActivity()
                        return
                    }
                    // Only a checkout body with non-null data reaches showCheckout; the whole
                    // response object is passed, not just its data.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.data != null) {
                            AppLogger.logTagged(
                                "xShop-order-checkout-response",
                                Gson().toJson(response.body())
                            )
                            view!!.showCheckout(response.body())
                            return
                        }
                    }
                    val converter: Converter<ResponseBody?, ApiError> =
                        RetrofitClient.getRetrofit().responseBodyConverter(
                            ApiError::class.java,
                            arrayOfNulls(0)
                        )
                    if (response.errorBody() != null) {
                        var error: ApiError? = null
                        try {
                            val errorBody = response.errorBody()
                            error = if (errorBody == null) null else converter.convert(errorBody)
                            AppLogger.logErrorMessage(
                                "error message",
                                error?.getErrors()?.message?.message ?: ""
                            )
                            // Checkout errors follow the same single-message display as the item
                            // list.
                            val message: String =
                                error?.getErrors()?.message?.message ?: "Something went wrong"
                            view!!.showError(message)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            view!!.showError("")
                        }
                    }
                }

                // Failure logging uses its own checkout tag, which keeps these entries apart from
                // the order and item-list logs.
                override fun onFailure(
                    call: Call<GameVoucherOrderCheckout?>,
                    t: Throwable
                ) {
                    AppLogger.logTagged("xShop-order-checkout-response-onFailure", t.message)
                    t.printStackTrace()
                    view!!.hideProgressDialog()
                    view!!.showError("Something went wrong")
                }
            })
        } else {
            view!!.restartActivity()
        }
    }
}
