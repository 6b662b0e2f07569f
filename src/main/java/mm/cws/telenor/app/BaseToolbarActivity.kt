package mm.cws.telenor.app

import android.os.Bundle

/**
 * A [BaseActivity] whose toolbar shows the title and a back arrow that closes the screen.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
