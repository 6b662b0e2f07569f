/*
 * Exposes the associate account's remote operations to the UI as LiveData: MPIN set and change,
 * OTP sending and checking, recharge, balance loading, registration, profile, settings, balance,
 * cards and histories. Each public method wraps one AssociateRepository call in a liveData
 * builder, so the request runs once the returned LiveData becomes active, and its one result,
 * possibly null, is emitted. Each call builds a new LiveData and so a new request. The exceptions
 * are profile and settings, whose responses are kept in fields and reused until a caller forces a
 * refresh.
 */
package mm.cws.telenor.app.associate.data

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import java.io.File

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

/**
 * The cached fields below belong to this ViewModel instance, so they last as long as the ViewModel
 * and are shared by every screen that obtains this instance.
 */
class AssociateViewModel(application: Application) : AndroidViewModel(application) {
  private val repository = AssociateRepository()
  private val tag: String = "AssociateViewModel"

  // Cached responses, reused unless a refresh is forced
  private var profileResponse: ApiResponse<Profile>? = null
  /**
   * Neither cache is keyed by lang or token. After one fetch, later calls with other values still
   * receive the stored response unless forceRefresh is true.
   */
  private var settingsResponse: ApiResponse<Settings>? = null

  fun setMpin(lang: String,
              token: String,
              body: SetMpinBody): LiveData<ApiStatusResponse?> {
    // The block runs in the builder's coroutine, and emit hands the repository result to observers
    // as this LiveData's only value.
    return liveData {
      emit(repository.setMpin(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun verifyBalanceLoadOtp(lang: String,
                           token: String,
                           body: VerifyOtpBody): LiveData<ApiResponse<BalanceLoad>?> {
    return liveData {
      emit(repository.verifyBalanceLoadOtp(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun verifyChangeMpinOtp(lang: String,
                          token: String,
                          body: VerifyOtpBody): LiveData<ApiStatusResponse?> {
    return liveData {
      emit(repository.verifyChangeMpinOtp(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun verifyRechargeMpin(lang: String,
                         token: String,
                         body: VerifyMpinBody): LiveData<ApiResponse<ApiStatusResponse>?> {
    return liveData {
      emit(repository.verifyRechargeMpin(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun verifyRechargeOtp(lang: String,
                        token: String,
                        body: VerifyOtpBody): LiveData<ApiResponse<VerifyOtpResponse>?> {
    return liveData {
      emit(repository.verifyRechargeOtp(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun changeMpin(lang: String,
                 token: String,
                 body: ChangeMpinBody): LiveData<ApiResponse<ChangeMpinResponse>?> {
    return liveData {
      emit(repository.changeMpin(
        lang = lang,
        token = token,
        body = body
      ))
    }
  }

  fun downloadHistory(file: File?,
                        lang: String,
                        token: String,
                        msisdn: String): LiveData<String?> {
    // The file argument is forwarded as given, even when null. The emitted String is whatever the
    // repository returns for this download.
    return liveData {
      emit(repository.downloadHistory(
        file,
        lang = lang,
        token = token,
        msisdn = msisdn
      ))
    }
  }

  fun getBalance(lang: String, token: String): LiveData<Balance?> {
    return liveData {
      // Unwraps the response down to its attribute. A null response, data or attribute each lead
      // to a null emission, so observers cannot tell which level was missing.
      emit(repository
        .getBalance(lang, token)
        ?.data
        ?.attribute
      )
    }
  }

  fun getBalanceHistory(lang: String, token: String): LiveData<ApiResponse<BalanceHistory>?> {
    return liveData {
      emit(repository.getBalanceHistory(lang, token))
    }
  }

  fun getCards(lang: String, token: String): LiveData<Card?> {
    return liveData {
      // Unwraps the response the same way as getBalance, so any missing level emits null.
      emit(repository.getCards(lang, token)?.data?.attribute)
    }
  }

  fun getProfile(lang: String,
                 token: String,
                 forceRefresh: Boolean = false): LiveData<ApiResponse<Profile>?> {
    return liveData {
      // Example: getProfile with lang A fetches and stores the response. getProfile with lang B
      // and default forceRefresh then emits the lang A response without a request. A null result
      // is stored as null, so the next call fetches again.
      if (profileResponse == null || forceRefresh) {
        profileResponse = repository.getProfile(lang, token)
      }
      // Emits the stored reference, so every observer of any getProfile call receives the same
      // response object until it is replaced.
      emit(profileResponse)
    }
  }

  fun getRechargeHistory(lang: String, token: String): LiveData<ApiResponse<RechargeHistory>?> {
    return liveData {
      emit(repository.getRechargeHistory(lang, token))
    }
  }

  fun getSettings(lang: String,
                  token: String,
                  forceRefresh: Boolean = false): LiveData<ApiResponse<Settings>?> {
    return liveData {
      if (settingsResponse == null || forceRefresh) {
        // Follows the same rule as profileResponse: fetch when empty or forced, otherwise reuse
        // the stored response.
        settingsResponse = repository.getSettings(lang, token)
      }
      emit(settingsResponse)
    }
  }

  fun loadBalance(lang: String,
                  token: String,
                  body: LoadbalanceBody): LiveData<ApiResponse<LoadBalance>?> {
    return liveData {
      // loadBalance and recharge both emit ApiResponse<LoadBalance>; only the body type and the
      // repository method differ.
      emit(repository.loadBalance(lang, token, body))
    }
  }

  fun recharge(lang: String,
               token: String,
               body: RechargeBody): LiveData<ApiResponse<LoadBalance>?> {
    return liveData {
      emit(repository.recharge(lang, token, body))
    }
  }

  fun register(lang: String,
               token: String,
               body: RegistrationBody): LiveData<ApiResponse<Profile>?> {
    return liveData {
      // The Profile returned here is not written to profileResponse, so a later getProfile without
      // forceRefresh still emits any earlier cached profile.
      emit(repository.register(lang, token, body))
    }
  }

  fun sendBalanceLoadOtp(lang: String,
                         token: String,
                         body: SendOtpBody): LiveData<ApiResponse<SendOtpResponse>?> {
    return liveData {
      // The three send-OTP methods share SendOtpBody and SendOtpResponse. Each one calls a
      // different repository method.
      emit(repository.sendBalanceLoadOtp(lang, token, body))
    }
  }

  fun sendChangeMpinOtp(lang: String,
                        token: String,
                        body: SendOtpBody): LiveData<ApiResponse<SendOtpResponse>?> {
    return liveData {
      emit(repository.sendChangeMpinOtp(lang, token, body))
    }
  }

  fun sendRechargeOtp(lang: String,
                      token: String,
                      body: SendOtpBody): LiveData<ApiResponse<SendOtpResponse>?> {
    return liveData {
      emit(repository.sendRechargeOtp(lang, token, body))
    }
  }
}
