/*
 * Fetches the user's classroom content and hands it to the view. The one method first checks for a
 * cached session key. It then shows a progress dialog and enqueues an asynchronous Retrofit call
 * that carries the user's language and a bearer token. The callback hides the dialog on every path
 * it takes, then populates the view, reports an error, or restarts the activity. Without a session
 * key no request is made and the activity is restarted at once.
 */
package mm.cws.telenor.app.mvp.presenter.classroom

import android.text.TextUtils
import com.google.gson.Gson
import java.io.IOException
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.telenor_classroom.TelenorClassroomResponse
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.presenter.MvpPresenter
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomView
import mm.cws.telenor.app.utils.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TelenorClassroomPresenter<V : TelenorClassroomView> internal constructor(dataManager: AppDataManager) : BasePresenter<V>(dataManager), MvpPresenter<V> {

    /**
     * Log tag for the body and error-body entries; the status-code and failure logs use fixed tags
     * instead.
     */
    private val tag = TelenorClassroomPresenter::class.java.simpleName

    fun loadTelenorClassroom() {
        if (!TextUtils.isEmpty(model.cachedSessionKey) && model.cachedSessionKey != "") {
            view.showProgressDialog()

            // The session key is sent as a bearer token, so a key "k1" becomes the header value
            // "Bearer k1".
            val call = homeApiService.fetchTelenorClassroom(model.language, "Bearer " + model.cachedSessionKey)
            // The call runs in the background and the result arrives later in one of the two
            // callbacks below, so nothing after this line waits for it.
            call.enqueue(object : Callback<TelenorClassroomResponse> {
                override fun onResponse(call: Call<TelenorClassroomResponse>, response: Response<TelenorClassroomResponse>) {
                    AppLogger.logTagged("home-response-code-callApiTelenorClassroom", "" + response.code())
                    if (model != null) {
                        // The session key is checked again because it may have been cleared while
                        // the request was in flight; the response is then dropped and only the
                        // reload flag and dialog are reset.
                        if (TextUtils.isEmpty(model.cachedSessionKey)) {
                            model.isReloadRequired = false
                            view.hideProgressDialog()
                            return
                        }
                    } else {
                        model.isReloadRequired = false
                        view.hideProgressDialog()
                        return
                    }

                    // When handleHttpStatus reports true for this code, the body is ignored and
                    // the activity is restarted after the dialog closes.
                    if (handleHttpStatus(response.code())) {
                        model.isReloadRequired = false
                        view.hideProgressDialog()
                        view.restartActivity()
                        return
                    }
                    // The dialog is hidden before the branch so both the success and the error
                    // path leave it closed.
                    view.hideProgressDialog()

                    if (response.isSuccessful) {
                        AppLogger.logTagged(tag, "onResponse-body" +
                                Gson().toJson(response.body()))

                        // A 2xx response with a null body reaches neither populate nor the error
                        // message.
                        response.body()?.let { body -> view?.populate(body, response.code()) }

                    } else {

                        view?.showApiError("failed")
                        // Reading the error body can throw IOException; it is caught so the error
                        // already shown to the view stands.
                        try {
                            AppLogger.logTagged(tag, "onResponse-error" +
                                    response.errorBody()!!.string())

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }

                // Reached when no HTTP response arrives, for example on a network error or a
                // failure while converting the response.
                override fun onFailure(call: Call<TelenorClassroomResponse>, t: Throwable) {
                    AppLogger.logTagged("telenor-classroom-respoonse-onFailure",
                            t.message)
                    t.printStackTrace()
                    view.hideProgressDialog()

                    view.showApiError("Something went wrong")
                }
            })
        } else {
            view.restartActivity()
        }
    }
}
