package mm.cws.telenor.app.di

import android.content.Context
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer

/**
 * Runs the app's androidx.startup initializers from Application.onCreate (WorkManager, which the
 * scheduled workers need). initializeComponent runs each one once per process.
 */
object StartupInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        AppInitializer.getInstance(context.applicationContext)
            .initializeComponent(WorkManagerInitializer::class.java)
    }
}
