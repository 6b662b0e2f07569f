/*
 * Watches for an incoming SMS through the Play services SMS Retriever API, publishes the first 4
 * to 6 digit code found in it as otp, and drives a countdown string for a resend control. register
 * stores the activity and lifecycle. Only on a new enough Play services version does it observe
 * the lifecycle and start the retriever, and the receiver is registered only once that start
 * succeeds. ON_DESTROY removes the observer, unregisters the receiver and drops both references.
 */
package mm.cws.telenor.app.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

class SmsOtpRetriever : BroadcastReceiver(), LifecycleObserver {

    private val _otp = MutableLiveData<String>()
    val otp: LiveData<String>
        get() = _otp

    private val _timer = MutableLiveData("")
    val timer: LiveData<String>
        get() = _timer

    private var lifecycle: Lifecycle? = null
    private var activity: Activity? = null

    private fun extractOtp(message: String?): String? {
        // The match is greedy and only the first one is used, so "code 123456789" yields "123456".
        val pattern = Pattern.compile("\\d{4,6}")
        message?.let {
            val matcher = pattern.matcher(it)
            if (matcher.find() && matcher.group().isNotEmpty()) {
                return matcher.group(0)
            }
        }
        return null
    }

    private fun registerReceiver() {
        activity?.let {
            // Passing SEND_PERMISSION limits accepted broadcasts to senders holding that
            // permission.
            it.registerReceiver(
                this,
                IntentFilter().apply {
                    addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                },
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    /**
     * The default scope is read at call time, so if register has not run yet, nothing is launched
     * unless a scope is passed in.
     */
    fun startResendOtpTimer(
        defaultIntervalSec: Int = 30,
        scope: CoroutineScope? = lifecycle?.coroutineScope
    ) {
        val countdown = AtomicLong(defaultIntervalSec.toLong())
        scope?.launch {
            while (countdown.get() > 0) {
                // getAndDecrement shows the value before lowering it. For 30, the labels run from
                // "00:30" down to "00:01" a second apart, and then the text is cleared.
                val second = countdown.getAndDecrement()
                _timer.value = if (second > 9) {
                    "00:$second"
                } else {
                    "00:0$second"
                }
                delay(1000) // 1 second
            }

            if (countdown.get() <= 0) {
                _timer.value = ""
            }
        }
    }


    private fun requestSmsRetriever() {
        activity?.let {
            // If startSmsRetriever fails, the receiver is never registered.
            SmsRetriever.getClient(it).startSmsRetriever()
                .addOnSuccessListener(this::onRetrieverStarted as (Void?) -> Unit)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetrieverStarted(result: Void?) {
        registerReceiver()
    }

    private fun unregisterReceiver() {
        // unregisterReceiver throws when this receiver was never registered, for example when the
        // retriever did not start, and that exception is swallowed here.
        try {
            activity?.unregisterReceiver(this)
        } catch (ignored: Exception) {
        }
    }

    fun register(lifecycleOwner: LifecycleOwner, receiverActivity: Activity?) {
        if (receiverActivity == null) return

        this.activity = receiverActivity
        lifecycle = lifecycleOwner.lifecycle

        // lifecycle is assigned before this check, so the timer's default scope still works on
        // older Play services even though no SMS is ever received.
        if (AppUtils.getPlayServicesVersionCode(receiverActivity) >= 10200000) {
            lifecycle?.addObserver(this)
            requestSmsRetriever()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        unregisterReceiver()
        activity = null
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent.let { SmsRetriever.SMS_RETRIEVED_ACTION == it?.action }) {
            val extras = intent?.extras ?: return

            // A null status or any code other than SUCCESS, such as a timeout, leaves otp
            // unchanged.
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as? String
                        AppLogger.log("SmsOtpRetriever", "onReceive: message received")

                        // A message with no run of 4 or more digits ends handling here.
                        val vc = extractOtp(message) ?: return
                        AppLogger.log("SmsOtpRetriever", "onReceive: code extracted")

                        if (vc.isNotBlank()) {
                            _otp.value = vc
                        }
                    }
                }
            }
        }
    }
}
