/*
 * Runs as a short-lived activity that shows one popup for a game result and then finishes, handing
 * a result code back to the caller that started it with request code 767. start passes a
 * FanusBaseModelAttribute and a GameObject as intent extras, and onCreate picks a dialog by
 * popupImageType: 1 shows a winning dialog, 2 a wish dialog, anything else a plain dialog. The
 * getters prefer values restored from saved state and fall back to the extras. A missing title or
 * message, or a game other than "featured-star", ends the activity without a dialog.
 */
package mm.cws.telenor.app.mvp.view.fanus

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.DialogFactory
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.game.goldenfarm.GoldenFarmDialogHelper
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fanus.FanusBaseModelAttribute
import mm.cws.telenor.app.mvp.model.fanus.GameObject
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.LocaleHelper
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.getRingerMode

class FanusGamePopupActivity : AppCompatActivity() {

    companion object {

        fun start(
            activity: Activity,
            baseModelAttribute: FanusBaseModelAttribute,
            gameObject: GameObject
        ) {
            // A finishing or destroyed caller starts nothing, so no popup appears and no result
            // comes back.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val intent = Intent(activity, FanusGamePopupActivity::class.java).apply {
                putExtra("base.model", baseModelAttribute)
                putExtra("game", gameObject)
            }
            // The caller matches 767 in onActivityResult.
            activity.startActivityForResult(intent, 767)
        }
    }

    private val dialogHelper = GoldenFarmDialogHelper()
    private var gameObject: GameObject? = null

    private var baseModelAttribute: FanusBaseModelAttribute? = null
    private var mediaPlayer: MediaPlayer? = null

    override fun attachBaseContext(newBase: Context) {
        // If wrapContext returns null, the unwrapped context is used.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase) ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so every early finish below still returns RESULT_OK unless the wish dialog
        // replaces it.
        setResult(Activity.RESULT_OK)
        val dataManager = (application as? MvpApp)?.dataManager
        if (dataManager == null) {
            finish()
            return
        }
        // Runs before the dialog is chosen, so a recreated activity reads saved values; a null
        // bundle leaves both fields null and the getters use the extras.
        restoreState(savedInstanceState)
        when (getBaseModelAttribute()?.popupImageType) {
            1 -> {
                showStarWinDialog(dataManager)
            }
            2 -> {
                showStarWishDialog()
            }
            else -> {
                showDefaultDialog()
            }
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The saved base model is read only when a saved game is present.
            val game = savedInstanceState.getParcelable<GameObject>("game")
            if (game != null) {
                gameObject = game
                 val modelAttribute = savedInstanceState.getParcelable<FanusBaseModelAttribute>("base.model")
                 if(modelAttribute!=null){
                    baseModelAttribute = modelAttribute
                 }
            }
        }
    }

    private fun showStarWinDialog(dataManager: AppDataManager) {
        if (isPopupDataMissing()) {
            finish()
            return
        }
        val gameObject = getGameObject() ?: return finish()
        // Any game other than "featured-star" finishes without a dialog.
        if (gameObject.game != "featured-star") {
            finish()
        } else if (gameObject.game == "featured-star") {
            AnalyticsTracker.logEvent("STARGame_Winning")
            // The game is marked as logged in on the winning path only.
            dataManager.setGameLoggedIn(true)
            startSound(R.raw.golden_farm_congratulations)
            val data = DialogData(
                title = getBaseModelAttribute()?.title,
                descriptionTop = getBaseModelAttribute()?.message,
                icon = R.drawable.gift_history_star_game,
                okTitle = getString(R.string.golden_farm_ok),
                isCancelable = false
            )
            val dialog = dialogHelper.createDialog(this, data)
            // When the dialog goes away the activity finishes, unless it is already finishing or
            // destroyed.
            dialog.setOnDismissListener {
                if (!isFinishing and !isDestroyed)
                    finish()
            }
        }
    }

    private fun showStarWishDialog() {
        if (isPopupDataMissing()) {
            finish()
            return
        }
        val gameObject = getGameObject() ?: return finish()
        if (gameObject.game != "featured-star") {
            finish()
        } else if (gameObject.game == "featured-star") {
            AnalyticsTracker.logEvent("STARGame_Wish")
            startSound(R.raw.golden_farm_best_wishes)
            // The OK callback replaces RESULT_OK with 745, so a caller receiving 745 knows play
            // again was chosen.
            val data = DialogData(
                title = getBaseModelAttribute()?.title,
                descriptionTop = getBaseModelAttribute()?.message,
                icon = R.drawable.gift_history_star_game,
                okTitle = getString(R.string.golden_farm_play_again),
                isCancelable = false,
                okCallBack = {
                    setResult(745)
                }
            )
            val dialog = dialogHelper.createDialog(this, data)
            dialog.setOnDismissListener {
                finish()
            }
        }
    }

    private fun showDefaultDialog() {
        if (isPopupDataMissing()) {
            finish()
            return
        }
        // Both buttons share one listener, so either choice simply finishes with RESULT_OK.
        val onClickListener = DialogInterface.OnClickListener { _, _ -> finish() }
        DialogFactory.showDialog(
            this,
            getBaseModelAttribute()?.title,
            getBaseModelAttribute()?.message,
            buttonText = null,
            cancelable = true,
            positiveListener = onClickListener,
            negativeListener = onClickListener
        )
    }

    private fun isPopupDataMissing(): Boolean {
        val baseAttribute = getBaseModelAttribute()
        // A null attribute counts as missing through the safe call; a title "Win" with a null
        // message also returns true.
        if (baseAttribute?.title == null || baseAttribute.message == null) {
            return true
        }
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Called after onStart with the bundle onCreate already applied, so the fields get the
        // same values again.
        restoreState(savedInstanceState)
    }

    private fun getGameObject(): GameObject? {
        if (null == gameObject) {
            // The extra is read again on each call and not stored in the field.
            return intent.getParcelableExtra<GameObject>("game")
        }
        return gameObject
    }

    private fun getBaseModelAttribute(): FanusBaseModelAttribute? {
        if (null == baseModelAttribute) {
            return intent.getParcelableExtra<Parcelable>("base.model") as? FanusBaseModelAttribute
        }
        return baseModelAttribute
    }

    private fun startSound(resId: Int) {
        // launchWhenStarted holds the block until the activity is at least started.
        lifecycleScope.launchWhenStarted {
            getGameObject()?.let {
                // Sound plays only when the game enables it and the ringer is in normal mode;
                // silent or vibrate plays nothing.
                if (it.isSoundEnabled && getRingerMode(this@FanusGamePopupActivity) == RingerMode.MODE_NORMAL) {
                    // Any earlier player is released before the new one takes its place in the
                    // field.
                    mediaPlayer?.release()
                    val mediaPlayer = MediaPlayer.create(this@FanusGamePopupActivity, resId)
                    mediaPlayer.start()
                    mediaPlayer.isLooping = false
                    mediaPlayer.setOnCompletionListener {
                        // With looping off the clip plays once, and the player is released when it
                        // ends.
                        it.release()
                    }
                    this@FanusGamePopupActivity.mediaPlayer = mediaPlayer
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved through the getters, so values that came only from the intent are stored too.
        outState.putParcelable("game", getGameObject())
        outState.putParcelable("base.model", getBaseModelAttribute())
    }
}
