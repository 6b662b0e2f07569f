/*
 * Calls a payment gateway on behalf of one app. fetchServices posts a signed JSON request and
 * hands the returned service items to a callback, while startTransaction packs a signed request
 * into a URL and opens it in a web view activity. Each signature is a SHA-256 hash over the API
 * key, app id, a millisecond timestamp and request fields, and every URL goes through host to pick
 * its server.
 */
package com.fenbera.sdk

import android.content.Intent
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import java.util.Date
import java.util.HashMap
import org.json.JSONObject
import mm.cws.telenor.app.BuildConfig

class TPayClient(private val appID: String, private val apiKey: String, private val isProduction: Boolean, private val activity: AppCompatActivity) {

    fun fetchServices(tPayListResult: ServicesCallback) {
        val time = Date().time;
        // The same time value goes into the body, so the hash and the body carry matching
        // timestamps.
        val hash = HashUtil.sha256("TPay@$apiKey:$appID:$time");
        val params = HashMap<String, String>();
        params["Content-Type"] = "application/json; utf-8"
        params["Accept"] = "application/json"

        val body = JSONObject()
        body.put("appID", appID);
        body.put("time", time);
        body.put("hash", hash);

        val base = host(if (isProduction) {"https://pay-gateway.example/api/"} else {"https://pay-sandbox.example/api/"})
        NetworkRequester().requestServices("${base}services",
                "POST", true, params,
                body.toString(), ServicesResponseListener(tPayListResult));
    }

    fun startTransaction(activity: AppCompatActivity, request: TPayRequest) {

        val time = Date().time;

        val body = JSONObject()
        body.put("appID", appID)
        body.put("time", time.toString())
        body.put("transactionCode", request.transactionCode)
        body.put("desc", request.description)
        body.put("amount", request.amount)
        body.put("msisdn", request.MSISDN)
        body.put("service", request.service.name)
        body.put("eloadmsisdn", request.eloadMSISDN)
        body.put("eloadAmount", request.eloadAmount)
        body.put("eloadType", request.eloadType)
        body.put("ref1", request.ref1)
        body.put("ref2", request.ref2)
        body.put("ref3", request.ref3)
        body.put("ref4", request.ref4)

        // The hash covers amount, both MSISDNs, service and the refs in this fixed order with
        // fixed separators, and any null field is rendered as the text null.
        body.put("hash", HashUtil.sha256("TPayReq@$apiKey:$appID:$time:${request.amount}::${request.eloadAmount}:${request.MSISDN}:${request.eloadMSISDN}@${request.service.name}:${request.ref1}:${request.ref2}:${request.ref3}:${request.ref4}:${request.eloadType}"))

        try {
            // NO_WRAP keeps the Base64 on one line so it can sit in a single query parameter.
            val encodedStr = Base64.encodeToString(body.toString().toByteArray(), Base64.NO_WRAP)
            val base = host(if (isProduction) {"https://pay-gateway.example"} else {"https://pay-sandbox.example"})
            val url = "$base/sdk/request?d=$encodedStr"
            // The intent is started on the UI thread and also hands the key and id to the web
            // view. Its result returns to the passed activity under request code 111, not to the
            // constructor's activity.
            activity.runOnUiThread {
                val mIntent = Intent(activity, TPayWebViewController::class.java)
                mIntent.putExtra("reqURL", url)
                mIntent.putExtra("api_key", apiKey)
                mIntent.putExtra("app_id", appID)
                mIntent.putExtra("production", isProduction)
                activity.startActivityForResult(mIntent, 111)
            }

        } catch (e: Exception) {
            val message = "Error::" + e.localizedMessage
            print(message)
        }
    }

    private class ServicesResponseListener(private val callback: ServicesCallback) : StatusListener {
        override fun onStatus(responseData: StatusResponse?) {
            // A missing response or a null items list skips the callback and only prints the
            // response.
            if (responseData?.items != null) {
                callback.onServicesLoaded(responseData.items!!)
            } else {
                print(responseData);
            }
        }
    }

    companion object {
        private var enabled = false

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        /**
         * The gateway's own host, or the stand-in billing server when BuildConfig.apiServer() (the
         * system property app.api.server) is set: scheme and host are replaced, the path stays.
         */
        fun host(url: String): String {
            val server = BuildConfig.apiServer()
            return if (server.isNullOrEmpty()) url else url.replaceFirst(Regex("^https?://[^/]+"), server)
        }
    }
}
