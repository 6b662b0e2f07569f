/*
 * Keeps one profile photo URL per parent user id in memory, keyed by UserSession's id at the time
 * of each call. updateProfilePhoto always overwrites the current user's entry, because it removes
 * that id from userIds before storePhoto checks it. getProfilePhoto reads with the cached id and
 * getStoredPhoto with getParentUserId.
 */
package mm.cws.telenor.app.utils

import mm.cws.telenor.app.BuildConfig

object ProfilePhotoCache {
    private val photoByUser = mutableMapOf<Int, String?>()
    private val userIds = mutableSetOf<Int>()

    private val currentPhoto: String?
        get() = photoByUser[UserSession.getParentUserIdCached()]

    private fun storePhoto(photo: String?) {
        val userId = UserSession.getParentUserIdCached()
        if (userIds.contains(userId)) {
            return
        }
        photoByUser[userId] = photo
    }

    fun getStoredPhoto(): String? {
        return photoByUser[UserSession.getParentUserId()]
    }

    fun getProfilePhoto(): String? {
        return currentPhoto
    }

    fun updateProfilePhoto(photo: String?) {
        // The photo value is logged only in the staging build flavor.
        if (BuildConfig.FLAVOR == "staging") {
            AppLogger.logInfo("Facebook-Linking", "updateProfilePhoto: $photo")
        }

        val userId = UserSession.getParentUserIdCached()
        userIds.remove(userId)
        storePhoto(photo)
        userIds.add(userId)
    }
}
