/*
 * Encrypts a payload in the form DecryptionHelper expects to receive and checks that decrypt
 * returns the JSON. It also checks that decrypt returns null when the MAC, key, plaintext form or
 * encoding is wrong. envelope builds the whole message and mac computes the hex MAC it carries,
 * and a test can swap in its own MAC function to break just that part.
 */
package com.landetor.core.decryption

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class DecryptionHelperTest {

    private val key = "0123456789abcdef0123456789abcdef"
    private val json = """{"categories":[{"id":1}]}"""

    /** The envelope the helper's comments describe: Base64 JSON {iv, value, mac} over AES-CBC. */
    private fun envelope(plain: String, macOf: (String) -> String = ::mac): String {
        // A fixed IV of bytes 0 to 15, so every envelope of the same text comes out the same.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The 32 characters of key become 32 key bytes, which is an AES-256 key.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        val ivText = Base64.encodeToString(iv, Base64.NO_WRAP)
        val value = Base64.encodeToString(cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
        // The MAC covers the Base64 IV text followed by the Base64 ciphertext as sent, not the raw
        // bytes.
        val body = """{"iv":"$ivText","value":"$value","mac":"${macOf(ivText + value)}"}"""
        return Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP)
    }

    private fun mac(text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        // Each byte becomes two lowercase hex digits, 64 characters for SHA-256, and the uppercase
        // case below shows that the comparison is exact.
        return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun decryptsThePhpSerializedPayload() {
        // A serialized string: the JSON has 25 characters, so this is s:25:" then the JSON then
        // ";, and decrypt must return only the part inside the quotes.
        val plain = "s:${json.length}:\"$json\";"
        assertEquals(json, DecryptionHelper().decrypt(envelope(plain), key))
    }

    @Test
    fun failuresGiveNull() {
        val plain = "s:${json.length}:\"$json\";"
        val helper = DecryptionHelper()
        assertNull("changed MAC", helper.decrypt(envelope(plain) { "0" + mac(it).drop(1) }, key))
        assertNull("uppercase MAC", helper.decrypt(envelope(plain) { mac(it).uppercase() }, key))
        assertNull("other key", helper.decrypt(envelope(plain), "fedcba9876543210fedcba9876543210"))
        // Five bytes is no AES key length, so decrypt fails and returns null.
        assertNull("key of no AES length", helper.decrypt(envelope(plain), "short"))
        assertNull("no quote in the plaintext", helper.decrypt(envelope("no quote here"), key))
        assertNull("not Base64 JSON", helper.decrypt("%%%", key))
    }
}
