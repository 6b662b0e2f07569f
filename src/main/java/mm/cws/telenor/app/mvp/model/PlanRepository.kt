/*
 * Shares one prepaid plan request among callers: each caller's callback is queued, only the first
 * caller starts the network call, and on reply every queued callback gets the same result.
 */
package mm.cws.telenor.app.mvp.model

import mm.cws.telenor.app.apiServiceInterfaces.AccountApiService
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlanRepository(private val planApiService: AccountApiService) {
  private val callbacks = mutableListOf<Callback<VoicePlan>>()
  /**
   * True from the first enqueue until a reply arrives or cleanUp runs.
   */
  private var isCallInProgress = false

  /**
   * Called mid-request, it drops the waiting callbacks and lets the next getPrepaidPlan start a
   * second request.
   */
  fun cleanUp() {
    callbacks.clear()
    isCallInProgress = false
  }

  fun getPrepaidPlan(
      lang: String?,
      authorization: String?,
      callback: Callback<VoicePlan>
  ) {
    callbacks.add(callback)
    // Callers arriving while a request is in flight only wait for it; their lang and authorization
    // are not sent.
    if (!isCallInProgress) {
      isCallInProgress = true
      planApiService.getPrepaidPlan(lang, authorization)
          .enqueue(object : Callback<VoicePlan> {
            override fun onFailure(call: Call<VoicePlan>, t: Throwable) {
              val pending = callbacks.toList()
              // Reset runs before the callbacks run, so a call made from one starts a fresh request.
              cleanUp()
              pending.forEach { it.onFailure(call, t) }
            }

            override fun onResponse(call: Call<VoicePlan>, response: Response<VoicePlan>) {
              val pending = callbacks.toList()
              cleanUp()
              pending.forEach { it.onResponse(call, response) }
            }

          })
    }
  }
}
