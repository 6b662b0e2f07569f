package mm.cws.telenor.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the app language ("en", "my" Unicode Myanmar, "mm" Zawgyi) in its own preferences and
 * applies it to contexts: the Application at start, each Activity's base context and resources.
 */
object LocaleHelper {

    private const val PREFS_NAME = "locale_helper"
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    private const val DEFAULT_LANGUAGE = "en"

    private var appContext: Context? = null

    /** Remembers the application context, so the language can be read without one later. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The stored language, "en" until one is chosen. */
    @JvmStatic
    fun getLanguage(context: Context?): String {
        val ctx = context ?: appContext ?: return DEFAULT_LANGUAGE
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(SELECTED_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE
    }

    /** Stores language and applies it to context's resources; returns the context to use. */
    @JvmStatic
    fun setLocale(context: Context?, language: String?): Context? {
        if (context == null) return null
        val lang = if (language.isNullOrEmpty()) DEFAULT_LANGUAGE else language
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(SELECTED_LANGUAGE, lang).apply()
        return updateResources(context, lang)
    }

    /** Applies the stored language to an activity that is being created. */
    @JvmStatic
    fun setup(activity: Activity) {
        updateResources(activity, getLanguage(activity))
    }

    /** The base context of an activity, with the stored language applied. */
    @JvmStatic
    fun onAttach(context: Context): Context = updateResources(context, getLanguage(context))

    @JvmStatic
    fun wrapContext(context: Context): Context = onAttach(context)

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
