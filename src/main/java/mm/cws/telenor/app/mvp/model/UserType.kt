package mm.cws.telenor.app.mvp.model

import java.util.Locale

/** Subscriber type; [value] is its bit in the onboarding bitmask. */
enum class UserType(val value: Int) {
    PREPAID(1), POSTPAID(2);

    companion object {
        /** "prepaid"/"postpaid" in any case; anything else is null. */
        @JvmStatic
        fun of(type: String?): UserType? =
            values().firstOrNull { it.name == type?.uppercase(Locale.ENGLISH) }
    }
}
