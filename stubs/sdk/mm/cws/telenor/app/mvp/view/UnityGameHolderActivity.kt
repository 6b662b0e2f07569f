// Stand-in for the Unity engine build's game holder activity (the games run in a Unity player that
// is not in this tree). It takes the game's JSON as the real one does, lets a round be ended, shows
// the result popup through FanusGamePopupActivity, and returns COUPON_COUNT, THEME_TYPE,
// MUSIC_ENABLED and PLAY_AGAIN the way the app reads them.
package mm.cws.telenor.app.mvp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import mm.cws.telenor.app.mvp.model.fanus.FanusBaseModelAttribute
import mm.cws.telenor.app.mvp.model.fanus.GameObject

class UnityGameHolderActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DATA = "data"
        const val EXTRA_TOKEN = "token"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_LOCALE = "locale"
        const val EXTRA_COUPON_COUNT = "COUPON_COUNT"
        const val EXTRA_THEME_TYPE = "THEME_TYPE"
        const val EXTRA_MUSIC_ENABLED = "MUSIC_ENABLED"
        const val EXTRA_PLAY_AGAIN = "PLAY_AGAIN"
        private const val REQUEST_POPUP = 767
        private const val RESULT_PLAY_AGAIN = 745

        @JvmStatic
        fun createExtras(data: String): Bundle = Bundle().apply { putString(EXTRA_DATA, data) }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, data: String, token: String?, userId: Int, locale: String?) {
            val intent = Intent(fragment.requireContext(), UnityGameHolderActivity::class.java)
                .putExtras(createExtras(data))
                .putExtra(EXTRA_TOKEN, token)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_LOCALE, locale)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    var gameObject: GameObject? = null
        private set
    /** Coupons (lives) left; null when the game was started without a balance. */
    var couponCount: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameObject = intent.getStringExtra(EXTRA_DATA)?.let { GameObject.from(it) }
        if (gameObject == null) {
            finish()
            return
        }
        couponCount = savedInstanceState?.getInt(EXTRA_COUPON_COUNT) ?: gameObject?.couponBalance
        setContentView(FrameLayout(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        couponCount?.let { outState.putInt(EXTRA_COUPON_COUNT, it) }
    }

    /**
     * Ends one round: one coupon is spent. With a result, the popup shows it first and its
     * "play again" button comes back as PLAY_AGAIN.
     */
    fun finishRound(result: FanusBaseModelAttribute? = null) {
        val game = gameObject ?: return
        couponCount = couponCount?.let { (it - 1).coerceAtLeast(0) }
        if (result != null) {
            // The popup is FanusGamePopupActivity, named by class name so this stand-in builds
            // whether or not that screen is in the build; it reads the same two extras.
            val popup = Intent().setClassName(this, "mm.cws.telenor.app.mvp.view.fanus.FanusGamePopupActivity")
                .putExtra("base.model", result)
                .putExtra("game", game)
            startActivityForResult(popup, REQUEST_POPUP)
        } else {
            finishWithResult(false)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_POPUP) finishWithResult(resultCode == RESULT_PLAY_AGAIN)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithResult(false)
    }

    private fun finishWithResult(playAgain: Boolean) {
        val game = gameObject
        val result = Intent()
            .putExtra(EXTRA_THEME_TYPE, game?.theme ?: -1)
            .putExtra(EXTRA_MUSIC_ENABLED, game?.isSoundEnabled ?: true)
            .putExtra(EXTRA_PLAY_AGAIN, playAgain)
        couponCount?.let { result.putExtra(EXTRA_COUPON_COUNT, it) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
