/*
 * String constants holding key names for language, first-login, onboarding, balance cache and
 * notification state; as private top-level values they can be read only from within this file.
 */
package mm.cws.telenor.app.mvp.model

/**
 * The value carries a _LANG suffix that the name lacks, so search by value.
 */
private const val MY_PREFS = "MY_PREFS_LANG"
private const val LANG: String = "LANG"
/**
 * Differs from FIRST_TIME_LOG_IN below; the two values are separate keys.
 */
private const val IS_FIRST_TIME_LOGIN = "IS_FIRST_TIME_LOGIN"
private const val IS_FIRST_TIME_LOGIN_OFFER_ID = "IS_FIRST_TIME_LOGIN_OFFER_ID"
/**
 * Value is mixed case, unlike most values here.
 */
private const val KEY_HOME_ON_BOARDING = "HomeOnBoarding"

private const val IS_APP_NEWLY_UPDATED = "IS_APP_NEWLY_UPDATED"

private const val APP_DYNAMIC_NOTIFICATION = "APP_DYNAMIC_NOTIFICATION"
private const val DYNAMIC_NOTIFICATION_CLOSED = "DYNAMIC_NOTIFICATION_CLOSED"
private const val DYNAMIC_NOTIFICATION_CLOSED_TIME = "DYNAMIC_NOTIFICATION_CLOSED_TIME"

private const val LONG_BALANCE_CACHE_TIME = "LONG_BALANCE_CACHE_TIME"
private const val BALANCE_CACHED_DATA = "BALANCE_CACHED_DATA"
private const val DATE_LAST_BALANCE_CACHED = "DATE_LAST_BALANCE_CACHED"

private const val TAG_CHURN_DATA = "churnData"

/**
 * Value is MSISDN_FIRST_TIME, not MSISDN.
 */
private const val MSISDN = "MSISDN_FIRST_TIME"
private const val FIRST_TIME_LOG_IN = "FIRST_TIME_LOG_IN"
private const val LONG_OLD_BALANCE_CACHE_TIME = "LONG_OLD_BALANCE_CACHE_TIME"
/**
 * The old balance keys parallel the three above, each with a distinct value, so they never collide
 * with them.
 */
private const val BALANCE_CACHED_DATA_OLD = "BALANCE_CACHED_DATA_OLD"
private const val DATE_LAST_OLD_BALANCE_CACHED = "DATE_LAST_OLD_BALANCE_CACHED"
private const val DASHBOARD_API_IS_FIRST_TIME = "DASHBOARD_API_IS_FIRST_TIME"


// Dart
private const val IS_DART_ONBORDING_SHOWN_HOME = "IS_DART_ONBORDING_SHOWN_HOME"

// Fanus
private const val KEY_FANUS_SOUND_ON_OFF = "KEY_FANUS_SOUND_ON_OFF"

// Referral Dialog
private const val IS_REFERRAL_DIALOG_SHOWN = "IS_REFERRAL_DIALOG_SHOWN"

// Fanus
private const val IS_FANUS_ONBOARDING_SHOWN = "IS_FANUS_ONBOARDING_SHOWN"

// First Time Offer Start Time
private const val FIRST_TIME_LOGIN_OFFER_START_TIME = "FIRST_TIME_LOGIN_OFFER_START_TIME"

// Goldenfarm
private const val KEY_GOLDENFARM_SOUND_ON_OFF = "KEY_GOLDENFARM_SOUND_ON_OFF"
