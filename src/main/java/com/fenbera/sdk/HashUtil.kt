/*
 * Turns strings into lowercase hex hashes, either plain SHA-256 digests or HMAC-SHA256 codes keyed
 * by a string. Both work over UTF-8 bytes and share one hex helper.
 */
package com.fenbera.sdk

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashUtil {

    private fun toHex(bytes: ByteArray): String {
        var formatter = Formatter()
        bytes.forEach {
            // %02x pads each byte to two digits and prints negative bytes unsigned, so -1 becomes
            // ff and a 32-byte hash gives 64 characters.
            formatter.format("%02x", it)
        }
        return formatter.toString()
    }

    fun hmacSha256(data: String, key: String) : String {
        val secretKeySpec = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        return toHex(mac.doFinal(data.toByteArray()))
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha256(input: String): String {
        val bytes = input.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256")
        return toHex(digest.digest(bytes));
    }
}
