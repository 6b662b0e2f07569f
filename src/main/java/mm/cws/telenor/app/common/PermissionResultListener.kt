package mm.cws.telenor.app.common

/**
 * Functional callback that reports whether the requested permissions were granted.
 */
fun interface PermissionResultListener {
    /**
     * As a fun interface, it can be passed as a Kotlin lambda.
     */
    fun onPermissionResult(isGranted: Boolean)
}
