/*
 * Scans a code with the camera and hands its decoded text back to the caller: the first result is
 * put in the "QR_CODE" extra with RESULT_OK, and the activity finishes. onResume starts the camera
 * only once the camera permission is confirmed, directly or through onRequestPermissionsResult,
 * and onPause stops it again. The same onResume/onPause pair starts and cancels a self-reposting
 * Handler loop that animates dots after the "FINDING QR" text. Intent extras switch on an
 * amount/unit header and, with "isSwiped", swipe-to-close and the direction of the exit animation.
 */
package mm.cws.telenor.app.mvp.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils

class QrCodeScannerActivity : BaseDashboardActivity(), ZXingScannerView.ResultHandler {


    override fun getLayoutResId(): Int {
        return R.layout.activity_qr_code_scanner
    }

    private val logTag = "QrCodeScannerActivity"
    /**
     * Request code passed to both permission requests and matched again in
     * onRequestPermissionsResult.
     */
    private val cameraPermissionRequestCode = 2

    /**
     * Installed only when the "isSwiped" extra is true, so without it the swipeLayout gets no
     * touch listener at all.
     */
    private fun setUpSwipeGesture(

    ) {
        // for swipe gesture
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                AppLogger.logTagged("Swipe","onFling has been called!")
                try {
                    // A fling that drifts too far vertically is ignored as not horizontal, e.g.
                    // e1.y=100 and e2.y=400 differ by 300 > 250.
                    if (Math.abs(e1.y - e2.y) > 250) {
                        return false
                    }

                    // A right-to-left fling closes the screen, e.g. x from 600 to 400 is 200 > 150
                    // at speed above 200; left-to-right only logs.
                    if (e1.x - e2.x > 150 && Math.abs(velocityX) > 200) {
                        AppLogger.logTagged("Swipe","Right to Left")
                        onBackPressed()
                    } else if (e2.x - e1.x > 150 && Math.abs(velocityX) > 200) {
                        AppLogger.logTagged("Swipe","Left to Right")
                    }
                } catch (e: Exception) {
                    // nothing

                }

                return super.onFling(e1, e2, velocityX, velocityY)
            }

            // Returning true for the down event keeps the detector tracking the gesture; without
            // it onFling would never be delivered.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
        // The detector is assigned just above, so the !! cannot fail here; its onTouchEvent result
        // decides whether the layout consumes the touch.
        findViewById<RelativeLayout>(R.id.swipeLayout).setOnTouchListener({ v, event -> gestureDetector!!.onTouchEvent(event) })
    }

    /**
     * Stays null unless setUpSwipeGesture has run.
     */
    var gestureDetector: GestureDetector? = null


    /**
     * Called by ZXingScannerView for a decoded code; the result is set before finish() so the
     * caller receives the text.
     */
    override fun handleResult(rawResult: Result) {
        AppLogger.logTagged(logTag, rawResult.text)
        AppLogger.logTagged(logTag, rawResult.barcodeFormat.toString())
        findViewById<ZXingScannerView>(R.id.scannerView).resumeCameraPreview(this)


        var intent = Intent()
        intent.putExtra("QR_CODE", rawResult.text)

        setResult(Activity.RESULT_OK, intent)
        finish()

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }


    /**
     * Does not call super: it finishes directly and picks the exit animation from "isSwiped". The
     * fling, the back button and a permission denial also close the screen through this method.
     */
    override fun onBackPressed() {
        finish()

        if(getIntent()!=null && getIntent().getBooleanExtra("isSwiped", false)) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }else{
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The amount header appears only when both "amount" and "unit" extras are present;
        // otherwise it is hidden.
        if(getIntent()!=null && getIntent().getStringExtra("amount")!=null && getIntent().getStringExtra("unit")!=null) {
            findViewById<LinearLayout>(R.id.amountLayout).visibility = View.VISIBLE
            // The amount arrives as a string and is parsed to Double before
            // AppUtils.getIntegerWithCommature formats it for display.
            var amount =java.lang.Double.valueOf(getIntent().getStringExtra("amount"))
            findViewById<TextView>(R.id.amountText).text = AppUtils.getIntegerWithCommature(amount)
            findViewById<TextView>(R.id.unitText).text = getIntent().getStringExtra("unit")
        }else{
            findViewById<LinearLayout>(R.id.amountLayout).visibility = View.GONE
        }

        if(getIntent()!=null && getIntent().getBooleanExtra("isSwiped", false)) {
            setUpSwipeGesture()
        }



        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Releasing the camera and cancelling the pending dots callback here stops both while the
     * screen is not in front; onResume restarts them.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ZXingScannerView>(R.id.scannerView).stopCamera()

        if (dotsAnimationHandler!=null && dotsAnimationRunnable != null && dotsAnimationHandler!=null) {
            dotsAnimationHandler!!.removeCallbacks(dotsAnimationRunnable!!)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {

            // grantResults can be empty when the request is interrupted, so its size is checked
            // before reading index 0.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera Permission Granted
                findViewById<ZXingScannerView>(R.id.scannerView).setResultHandler(this)
                findViewById<ZXingScannerView>(R.id.scannerView).startCamera()
            } else {
                // Camera Permission Not Granted
                Toast.makeText(this, "No permission for Camera", Toast.LENGTH_SHORT).show()
                onBackPressed()
            }
        }
    }


    /**
     * Each run moves the text one step through a five-state cycle and reposts itself after 500 ms:
     * "FINDING QR " → "." → ".." → "..." → "...." → back to no dots. If the text matches none of
     * the five literals, it stays as it is, but the loop keeps reposting.
     */
    var dotsAnimationRunnable:Runnable? = object : Runnable {
        override fun run() {
            AppLogger.logTagged("QrScan", "runnable called")
            if(findViewById<TextView>(R.id.findingQrText).text.toString().equals("FINDING QR .")){
                findViewById<TextView>(R.id.findingQrText).text = "FINDING QR .."

            }else if(findViewById<TextView>(R.id.findingQrText).text.toString().equals("FINDING QR ..")){
                findViewById<TextView>(R.id.findingQrText).text = "FINDING QR ..."

            }else if(findViewById<TextView>(R.id.findingQrText).text.toString().equals("FINDING QR ...")){
                findViewById<TextView>(R.id.findingQrText).text = "FINDING QR ...."

            }else if(findViewById<TextView>(R.id.findingQrText).text.toString().equals("FINDING QR ....")){
                findViewById<TextView>(R.id.findingQrText).text = "FINDING QR "

            }else if(findViewById<TextView>(R.id.findingQrText).text.toString().equals("FINDING QR ")){
                findViewById<TextView>(R.id.findingQrText).text = "FINDING QR ."

            }

            // Repeat this same runnable code block again after 500 ms
            // 'this' is referencing the Runnable object
            dotsAnimationHandler!!.postDelayed(this, 500)
        }
    }

    var dotsAnimationHandler:Handler? = Handler()

    /**
     * Restarts the scan each time the screen comes back: the permission check starts the camera or
     * asks for access, and the text is reset to the start of the dots cycle.
     */
    override fun onResume() {


        super.onResume()

        checkCameraPermission()
        findViewById<TextView>(R.id.findingQrText).text = resources.getString(R.string.finding_qr)+" "


        // Removing any queued run before posting keeps repeated resumes from stacking two loops
        // that would advance the dots twice as fast.
        if(dotsAnimationHandler!=null && dotsAnimationRunnable!=null) {
            dotsAnimationHandler!!.removeCallbacks(dotsAnimationRunnable!!)
            dotsAnimationHandler!!.postDelayed(dotsAnimationRunnable!!, 500)
        }

    }


    /**
     * Before Android M the permission is granted at install, so the camera starts at once. From M
     * on, both rationale branches make the same request, and the answer arrives in
     * onRequestPermissionsResult.
     */
    fun checkCameraPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
                } else {
                    // Request permissions
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
                }
            } else {
                // Permission already granted
                findViewById<ZXingScannerView>(R.id.scannerView).setResultHandler(this)
                findViewById<ZXingScannerView>(R.id.scannerView).startCamera()

            }
        } else {
            // Permission already granted
            findViewById<ZXingScannerView>(R.id.scannerView).setResultHandler(this)
            findViewById<ZXingScannerView>(R.id.scannerView).startCamera()
        }
    }

}
