/*
 * Backs Kotlin properties with SharedPreferences through property delegates. A subclass declares a
 * property "by createPreference(...)", and each read or write of it goes through
 * PreferenceDelegate. The delegate's ValueType picks the matching typed getter or putter. The
 * preferences file is opened on first access and is named by the constructor's name, or else by
 * the runtime class's simple name. Each write is applied and then reported to the registered
 * ChangeListeners with the property that changed.
 */
package mm.cws.telenor.app.associate.onboard

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PreferenceStore(private val context: Context, private val name: String? = null) {

    enum class ValueType {
        String, Int, Float, Boolean, Long, StringSet
    }

    interface ChangeListener {
        fun onPreferenceChanged(property: KProperty<*>)
    }

    /**
     * A null key makes the delegate fall back to the property's name, as getValue and setValue
     * both do.
     */
    abstract class PreferenceKey<T>(private val key: String?) {
        fun getKey(): String? {
            return key
        }
    }

    /**
     * The casts in getValue and setValue assume defaultValue and stored values match type; a
     * Boolean delegate with a non-Boolean value fails at the cast.
     */
    inner class PreferenceDelegate<T>(key: String?, private val defaultValue: T, private val type: ValueType
    ) : PreferenceKey<T>(key) {
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // Without an explicit key the property name is used
            val key = getKey() ?: property.name
            return when (type) {
                ValueType.String -> prefs.getString(key, defaultValue as String?) as T
                ValueType.Int -> prefs.getInt(key, defaultValue as Int) as T
                ValueType.Float -> prefs.getFloat(key, defaultValue as Float) as T
                ValueType.Boolean -> prefs.getBoolean(key, defaultValue as Boolean) as T
                ValueType.Long -> prefs.getLong(key, defaultValue as Long) as T
                // The default set is handed to getStringSet as is, so a missing key returns that
                // same default instance.
                ValueType.StringSet -> prefs.getStringSet(key, defaultValue as Set<String>) as T
            }
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            with(prefs.edit()) {
                val key = getKey() ?: property.name
                when (type) {
                    ValueType.String -> putString(key, value as String?)
                    ValueType.Int -> putInt(key, value as Int)
                    ValueType.Float -> putFloat(key, value as Float)
                    ValueType.Boolean -> putBoolean(key, value as Boolean)
                    ValueType.Long -> putLong(key, value as Long)
                    ValueType.StringSet -> putStringSet(key, value as Set<String>)
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so listeners notified next already read the new value.
                apply()
            }
            notifyListeners(property)
        }
    }

    /**
     * Notified in insertion order after every delegate write.
     */
    private val listeners = ArrayList<ChangeListener>()
    /**
     * javaClass is the runtime subclass, so an OnboardPreferences without a name uses the file
     * "OnboardPreferences"; lazy defers opening it until the first read or write.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences(name ?: javaClass.simpleName, Context.MODE_PRIVATE)
    }
    private val prefs: SharedPreferences get() = prefsLazy.value


    private fun notifyListeners(property: KProperty<*>) {
        listeners.forEach { listener ->
            listener.onPreferenceChanged(property)
        }
    }

    /**
     * The non-null defaultValue is widened to Boolean?, so reads return false, not null, for a key
     * never written.
     */
    fun createPreference(key: String?, defaultValue: Boolean): PreferenceDelegate<Boolean?> {
        return PreferenceDelegate(key, defaultValue, ValueType.Boolean)
    }
}
