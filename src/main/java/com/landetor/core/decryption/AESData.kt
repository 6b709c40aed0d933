/*
 * Holds the IV, ciphertext and tag strings of the envelope that DecryptionHelper parses.
 */
package com.landetor.core.decryption

data class AESData(val iv: String, val value: String, val mac: String)
