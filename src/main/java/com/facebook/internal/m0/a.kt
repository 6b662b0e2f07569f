/*
 * Builds a fingerprint of the running app's signing certificates: each signature is hashed with
 * SHA-1, Base64-encoded, and the encodings are joined with colons. The result is an empty string
 * when the package lookup or the digest algorithm fails, or when the package reports no
 * signatures.
 */
package com.facebook.internal.m0

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object a {
    // get signature hash using SHA-1 algorithm; several signatures are joined with ":".
    // If signature retrieval fails, an empty string will be returned.
    @JvmStatic
    fun a(ctx: Context): String {
        try {
            val packageManager: PackageManager = ctx.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                ctx.packageName, PackageManager.GET_SIGNATURES
            )
            val signatures: Array<Signature> = packageInfo.signatures
            val signatureStringBuilder = StringBuilder()
            // One digest object serves all signatures; digest() resets it after each call, so
            // every signature is hashed on its own rather than accumulated.
            val messageDigest: MessageDigest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                messageDigest.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoding with a line break, so that break stays inside
                // every segment before the colon.
                signatureStringBuilder.append(
                    Base64.encodeToString(
                        messageDigest.digest(),
                        Base64.DEFAULT
                    )
                )
                signatureStringBuilder.append(":")
            }
            // Drops the trailing separator, so two signatures give "h1:h2" rather than "h1:h2:";
            // with no signatures the builder is empty and nothing is trimmed.
            if (signatureStringBuilder.isNotEmpty()) {
                signatureStringBuilder.setLength(signatureStringBuilder.length - 1)
            }
            return signatureStringBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        // Reached only after one of the two caught exceptions.
        return ""
    }
}
