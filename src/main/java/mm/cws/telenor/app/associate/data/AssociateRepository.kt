/*
 * Wraps each associate network call in a suspend function that turns the HTTP response into a
 * parsed payload or null. Every method passes lang and token unchanged to the matching api call
 * and returns the parsed body. Several methods also decode the error body with Gson, using a
 * TypeToken subclass from this package, so a server error payload reaches the caller in the same
 * type as a success. Any exception is printed and swallowed, so null, or an empty string for
 * downloadHistory, is the only failure signal. The only state is the lazily built api proxy, and
 * the repository itself imposes no order on calls.
 */
package mm.cws.telenor.app.associate.data

import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import mm.cws.telenor.app.associate.data.model.ApiResponse
import mm.cws.telenor.app.associate.data.model.ApiStatusResponse
import mm.cws.telenor.app.associate.data.model.Balance
import mm.cws.telenor.app.associate.data.model.BalanceHistory
import mm.cws.telenor.app.associate.data.model.BalanceLoad
import mm.cws.telenor.app.associate.data.model.Card
import mm.cws.telenor.app.associate.data.model.ChangeMpinBody
import mm.cws.telenor.app.associate.data.model.ChangeMpinResponse
import mm.cws.telenor.app.associate.data.model.LoadBalance
import mm.cws.telenor.app.associate.data.model.LoadbalanceBody
import mm.cws.telenor.app.associate.data.model.Profile
import mm.cws.telenor.app.associate.data.model.RechargeBody
import mm.cws.telenor.app.associate.data.model.RechargeHistory
import mm.cws.telenor.app.associate.data.model.RegistrationBody
import mm.cws.telenor.app.associate.data.model.SendOtpBody
import mm.cws.telenor.app.associate.data.model.SendOtpResponse
import mm.cws.telenor.app.associate.data.model.SetMpinBody
import mm.cws.telenor.app.associate.data.model.Settings
import mm.cws.telenor.app.associate.data.model.VerifyMpinBody
import mm.cws.telenor.app.associate.data.model.VerifyOtpBody
import mm.cws.telenor.app.associate.data.model.VerifyOtpResponse
import mm.cws.telenor.app.network2.RetrofitClient
import okio.buffer
import okio.sink

class AssociateRepository {
    /**
     * Built on first use through lazy, whose default mode is synchronized, so concurrent first
     * calls share one proxy and constructing the repository does no network setup.
     */
    private val api by lazy { RetrofitClient.getClient().create(AssociateApi::class.java) }

    /**
     * Returns the success body when the response is 2xx with a body. Otherwise it returns the
     * error body decoded into the same ApiResponse type. It returns null when neither exists or
     * anything throws.
     */
    suspend fun changeMpin(lang: String, token: String, body: ChangeMpinBody): ApiResponse<ChangeMpinResponse>? {
        try {
            val response = api.changeMpin(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    // A rejected request that carries JSON still yields a non-null result here.
                    // Malformed error text makes Gson throw, and the catch below turns that into
                    // null.
                    return Gson().fromJson(response.errorBody()?.string(), ChangeMpinResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Saves the downloaded history PDF into cacheDir and returns only its file name. A null
     * cacheDir makes File resolve the name against the process working directory.
     */
    suspend fun downloadHistory(cacheDir: File?, lang: String, token: String, msisdn: String): String {
        try {
            val calendar = Calendar.getInstance()
            // Steps back one calendar month and rolls the year as needed, so in January it lands
            // on December of the previous year. A day past the end of the shorter month is
            // clamped, which never changes the month.
            calendar.add(Calendar.MONTH, -1)

            // MMM with the default locale gives the short month name in the device language, for
            // example Dec in an English locale, so the file name varies with locale.
            val dateFormat = SimpleDateFormat("MMM")
            val monthName = dateFormat.format(calendar.time)

            // The same msisdn and month always give the same name, so a second download in the
            // same month overwrites the earlier file.
            val filename = "${msisdn}_${monthName}_recharge_history.pdf"
            // The request itself carries no month or msisdn; those two values only shape the local
            // file name.
            val response = api.downloadHistory(lang, token)
            if (response.isSuccessful && response.body() != null) {
                try {
                    val sink = File(cacheDir, filename).sink().buffer()
                    // writeAll drains the whole response stream into the file before it is closed.
                    // Closing flushes the buffer, so the file is complete before its name is
                    // returned.
                    sink.use { it.writeAll(response.body()!!.source()) }

                    return filename
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed write can leave a partial PDF, so it is deleted before falling
                    // through to the empty-string return.
                    File(cacheDir, filename).delete()
                } finally {
                    // Runs on both the success and failure paths, releasing the response body
                    // whether or not the write finished.
                    response.body()?.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached on an unsuccessful response, a missing body or any exception, so callers must
        // check for an empty string before opening the file.
        return ""
    }

    /**
     * Only body presence is tested, not isSuccessful, and the error body is never read, so a
     * failed call gives null with no server message.
     */
    suspend fun getBalance(lang: String, token: String): ApiResponse<Balance>? {
        try {
            val response = api.getBalance(lang, token)
            if (response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same contract as getBalance: body presence alone decides the result.
     */
    suspend fun getBalanceHistory(lang: String, token: String): ApiResponse<BalanceHistory>? {
        try {
            val response = api.getBalanceHistory(lang, token)
            if (response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same contract as getBalance: failures give null without the server message.
     */
    suspend fun getCards(lang: String, token: String): ApiResponse<Card>? {
        try {
            val response = api.getCards(lang, token)
            if (response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Requires both isSuccessful and a body and ignores the error body, so a server rejection and
     * an exception both reach the caller as null.
     */
    suspend fun getProfile(lang: String, token: String): ApiResponse<Profile>? {
        try {
            val response = api.getProfile(lang, token)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same contract as getBalance: body presence alone decides the result.
     */
    suspend fun getRechargeHistory(lang: String, token: String): ApiResponse<RechargeHistory>? {
        try {
            val response = api.getRechargeHistory(lang, token)
            if (response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Same contract as getProfile.
     */
    suspend fun getSettings(lang: String, token: String): ApiResponse<Settings>? {
        try {
            val response = api.getSettings(lang, token)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Unlike changeMpin, the success branch tests only body presence. When the body is absent, the
     * error body is decoded with LoadBalanceResponseType so the server's error payload reaches the
     * caller.
     */
    suspend fun loadBalance(lang: String, token: String, requestBody: LoadbalanceBody): ApiResponse<LoadBalance>? {
        try {
            val response = api.loadBalance(lang, token, requestBody)
            if (response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    return Gson().fromJson(response.errorBody()?.string(), LoadBalanceResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns ApiResponse<LoadBalance> like loadBalance. RechargeResponseType has the identical
     * generic shape, so both methods parse error JSON the same way.
     */
    suspend fun recharge(lang: String, token: String, requestBody: RechargeBody): ApiResponse<LoadBalance>? {
        try {
            val response = api.recharge(lang, token, requestBody)
            if (response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    return Gson().fromJson(response.errorBody()?.string(), RechargeResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Success and error bodies both decode to ApiResponse<Profile>. Only a missing error body or
     * an exception gives null.
     */
    suspend fun register(lang: String, token: String, requestBody: RegistrationBody): ApiResponse<Profile>? {
        try {
            val response = api.register(lang, token, requestBody)
            if (response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    return Gson().fromJson(response.errorBody()?.string(), RegisterResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns only a successful body and drops the error body. The three send OTP methods differ
     * only in the api endpoint they call.
     */
    suspend fun sendBalanceLoadOtp(lang: String, token: String, requestBody: SendOtpBody): ApiResponse<SendOtpResponse>? {
        try {
            val response = api.sendBalanceLoadOtp(lang, token, requestBody)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    suspend fun sendChangeMpinOtp(lang: String, token: String, requestBody: SendOtpBody): ApiResponse<SendOtpResponse>? {
        try {
            val response = api.sendChangeMpinOtp(lang, token, requestBody)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    suspend fun sendRechargeOtp(lang: String, token: String, requestBody: SendOtpBody): ApiResponse<SendOtpResponse>? {
        try {
            val response = api.sendRechargeOtp(lang, token, requestBody)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns a bare ApiStatusResponse rather than an ApiResponse wrapper, and error bodies are
     * discarded.
     */
    suspend fun setMpin(lang: String, token: String, body: SetMpinBody): ApiStatusResponse? {
        try {
            val response = api.setMpin(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    suspend fun verifyBalanceLoadOtp(lang: String, token: String, body: VerifyOtpBody): ApiResponse<BalanceLoad>? {
        try {
            val response = api.verifyBalanceLoadOtp(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    // string() consumes the error stream, so the text is read once into a local
                    // before parsing.
                    val errroBody = response.errorBody()?.string()
                    return Gson().fromJson(errroBody, VerifyBalanceLoadOtpResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * The error body decodes to a plain ApiStatusResponse, the same non-generic type as a success.
     */
    suspend fun verifyChangeMpinOtp(lang: String, token: String, body: VerifyOtpBody): ApiStatusResponse? {
        try {
            val response = api.verifyChangeMpinOtp(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    val errorBody = response.errorBody()?.string()
                    return Gson().fromJson(errorBody, VerifyChangeMpinOtpResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    suspend fun verifyRechargeMpin(lang: String, token: String, body: VerifyMpinBody): ApiResponse<ApiStatusResponse>? {
        try {
            val response = api.verifyRechargeMpin(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                // Holding errorBody() in a local makes the null check and the read apply to the
                // same object.
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    return Gson().fromJson(errorBody.string(), VerifyRechargeMpinResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * A success or a decoded error both arrive as ApiResponse<VerifyOtpResponse>. Only a missing
     * error body or an exception gives null.
     */
    suspend fun verifyRechargeOtp(lang: String, token: String, body: VerifyOtpBody): ApiResponse<VerifyOtpResponse>? {
        try {
            val response = api.verifyRechargeOtp(lang, token, body)
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                if (response.errorBody() != null) {
                    return Gson().fromJson(response.errorBody()?.string(), VerifyRechargeOtpResponseType().type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
