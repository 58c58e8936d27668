/*
 * Builds a colon-separated hex fingerprint of the app's own signing certificate. getAppSignature
 * reads the certificates through PackageManager, using the signing-info API on Android P and later
 * and the older signatures field before that. It hashes each certificate with a SHA digest,
 * hex-encodes it with toHexString and passes only the first hash to formatWithColons. Any
 * exception is swallowed and the result stays empty.
 */
package com.brilalin.bizplay.collabo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object SignatureUtil {

    fun getAppSignature(context: Context): String {
        val signatures: MutableList<String>
        // Stays empty unless at least one certificate hash is produced, and is returned as is on
        // any failure.
        var signature = ""

        // getting application package name, as defined in manifest
        val packageName = context.packageName
        val packageManager = context.packageManager

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                // Get all package signatures for the current package
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = packageInfo.signingInfo!!

                // Gather certificates from multiple signers or from the signing certificate history
                signatures = if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners.map { sig ->
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(sig.toByteArray())
                        val signatureBytes = digest.digest()
                        toHexString(signatureBytes)
                    }.toMutableList()
                } else {
                    signingInfo.signingCertificateHistory.map { sig ->
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(sig.toByteArray())
                        val signatureBytes = digest.digest()
                        toHexString(signatureBytes)
                    }.toMutableList()
                }
            } else {
                // Use older way of getting the certificates
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
                // A null signatures array becomes an empty list, which leaves the result empty.
                signatures = packageInfo.signatures?.map { sig ->
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(sig.toByteArray())
                    val signatureBytes = digest.digest()
                    toHexString(signatureBytes)
                }?.toMutableList() ?: mutableListOf()
            }

            if (signatures.isNotEmpty()) {
                // Insert a colon after every two hex characters
                signature = formatWithColons(signatures[0])
            }
        } catch (e: Exception) {
            // ignored; an empty signature is returned
        }

        return signature
    }

    /**
     * Puts a colon after every second character but not at the end, so "ABCD" becomes "AB:CD"; i
     * counts from one, and the length check stops a trailing colon.
     */
    private fun formatWithColons(signature: String): String {
        var i = 1
        var colonFormattedString = ""

        for (ch in signature) {
            colonFormattedString += ch
            if (i % 2 == 0 && i < signature.length) {
                colonFormattedString += ":"
            }
            i++
        }

        return colonFormattedString
    }

    private fun toHexString(bytes: ByteArray): String {
        val hexArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        )
        val hexChars = CharArray(bytes.size * 2)

        for (j in bytes.indices) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, so both nibbles index the
            // table within 0..15 and 255 becomes "FF".
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4] // high nibble
            hexChars[j * 2 + 1] = hexArray[v and 0x0F] // low nibble
        }

        return String(hexChars)
    }
}
