/*
 * Robolectric tests that check the expected strings from m0.a.a and c_2: colon-joined hashes of
 * the package signatures, and resource names with a '#'-hex fallback.
 */
package com.facebook.internal

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.Signature
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.l0.a.c_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FacebookInternalTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun signatureHashesAreSha1Base64JoinedByColons() {
        val first = byteArrayOf(1, 2, 3)
        val second = byteArrayOf(9, 8, 7, 6)
        // Sets two known signatures, in this order, on Robolectric's package info for this app.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature(first), Signature(second))
        // Base64.DEFAULT ends each encoding with a newline, so the expected string has a newline
        // before the colon and at its end.
        fun hash(bytes: ByteArray) =
            Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(bytes), Base64.DEFAULT)
        assertEquals(hash(first) + ":" + hash(second), com.facebook.internal.m0.a.a(context))

        // A wrapper with a package name that the package manager does not know, for the
        // empty-string case.
        val missing = object : ContextWrapper(context) {
            override fun getPackageName() = "no.such.package"
        }
        assertEquals("", com.facebook.internal.m0.a.a(missing))
    }

    @Test
    fun resourceNamesAndTheirHexFallback() {
        val res = context.resources
        assertEquals("@android:color/black", c_2.b(res, android.R.color.black))
        val appString = mm.cws.telenor.app.R.string.app_name
        // An app string is expected without a package prefix, unlike the android one above.
        assertEquals("@string/app_name", c_2.b(res, appString))
        // With null resources the expected result is '#' plus the id in lowercase hex, as
        // Integer.toHexString gives it.
        assertEquals("#" + Integer.toHexString(appString), c_2.b(null, appString))
        assertEquals("#7f7f7f7f", c_2.c(res, 0x7f7f7f7f))
    }
}
