/*
 * Decrypts a Base64-wrapped JSON envelope that holds an AES-CBC ciphertext, its IV and an
 * HMAC-SHA256 tag. decrypt unwraps and parses the envelope and checks the tag with isMacValid.
 * Only when the tag matches does it pass the IV and ciphertext to decryptTxt. The UTF-8 bytes of
 * the caller's key serve as both the HMAC key and the AES key.
 */
package com.landetor.core.decryption

import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DecryptionHelper @Inject constructor(

) {

    init {
        Timber.tag("DecryptionHelper")
    }

    /**
     * Returns the plaintext, or null when the tag does not match or any step throws, such as bad
     * Base64, bad JSON or bad padding.
     */
    fun decrypt(textForDecrypt: String, currencyKey: String): String? {
        return try {
            val decodedData =
                Base64.decode(textForDecrypt.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

            val dataAsString = String(decodedData, Charsets.UTF_8)

            val data: AESData = Gson().fromJson(
                dataAsString,
                AESData::class.java
            )

            Timber.v(
                "iv-->  ${data.iv}"
            )

            // The key must come to 16, 24 or 32 UTF-8 bytes; any other length makes the AES cipher
            // init throw, which yields null.
            val keyBytes = currencyKey.toByteArray(Charset.forName("UTF-8"))

            if (isMacValid(keyBytes, data)) {
                decryptTxt(keyValue = keyBytes, data.iv, data.value)
            } else {
                null
            }

        } catch (ex: Exception) {
            null
        }
    }

    private fun isMacValid(keyValue: ByteArray, data: AESData): Boolean {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(keyValue, "HmacSHA256"))
        // The tag covers the IV and value strings joined as received and is written as 64
        // lowercase hex characters, so the envelope's mac must use that exact form; isEqual
        // compares in constant time.
        val expected = mac.doFinal((data.iv + data.value).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        return MessageDigest.isEqual(
            expected.toByteArray(Charsets.UTF_8),
            data.mac.toByteArray(Charsets.UTF_8)
        )
    }



    private fun decryptTxt(keyValue: ByteArray, ivValue: String, encryptedData: String): String {
        val secretKey: SecretKey = SecretKeySpec(keyValue, "AES")

        val iv: ByteArray =
            Base64.decode(ivValue.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
        val ciphertextData =
            Base64.decode(encryptedData.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

        var decryptedMessage = cipher.doFinal(ciphertextData)


        // keep the text after the first quote, dropping the last two bytes
        var index = 0
        // Example: for the plaintext s:5:"hello"; the first quote is at index 4 and the size is
        // 12, so bytes 5 to 9 give hello; with no quote, the scan runs past the end and decrypt
        // returns null.
        while (decryptedMessage[index] != '"'.toByte()) {
            index++
        }
        decryptedMessage = decryptedMessage.copyOfRange(index + 1, decryptedMessage.size - 2)

        return String(decryptedMessage, Charsets.UTF_8)
    }
}
