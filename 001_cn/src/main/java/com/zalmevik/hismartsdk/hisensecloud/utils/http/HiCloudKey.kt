/*
 * Verifies signed server responses and RSA-encrypts passwords, each with its own Base64 X.509
 * public key constant. verifySignature hashes the raw JSON minus its signatureServer field with
 * MD5, RSA-decrypts that field through getPublicKey and decypt, and compares both as digit strings
 * from getString. httpResponse in Http.kt runs this check before it reads resultCode.
 * encryptPassword is a separate path, and no state is kept between calls.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.http

import android.text.TextUtils
import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object HiCloudKey {

    /**
     * Used only by encryptPassword and decoded again on each call.
     */
    private const val passwordPublicKeyString = "MIGfMA0GCSsMIUf1LUTSNMODS3AUEMZIrTPXqWLJJlvxc0dMMs7SttiXIkGGOniDU8Xs7D0UQfBMImAplRfErlPeKtU3WXEkik7Y1xwuV8qcFtmhoMBvWtnv0kHhJIJWqrXfhuSgjpeSlfQ5icaQUTw8NaS4OyPUhzzSUb4nZTyoPWnMjBbDPmGJBJ/lWv0z1/gp5F4UKQyqKn3ynWUXQSEM"

    /**
     * RSA最大加密明文大小
     */
    private const val MAX_ENCRYPT_BLOCK = 117

    /**
     * Used only by getPublicKey, and so only for signature checks.
     */
    private const val publicKeyString =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALYrymA1Jb6Cr6ALqehKkC9VyIiZW9rtdHMIj9OijhOCZrBs3qVDdJKa3HjoqBUwFtl27VjUWW1TYqwPA7EG3gkCAwEAAQ=="

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun getPublicKey(): PublicKey {
        val keyBytes: ByteArray = Base64.decode(publicKeyString, Base64.DEFAULT)
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(keyBytes)
        return keyFactory.generatePublic(keySpec)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Expects Base64 ciphertext. A padding or block-size mismatch throws, and httpResponse turns
     * that into a security-check failure.
     */
    private fun decypt(str: String, key: Key): String {
        val cipher: Cipher
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return getString(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)))
    }

    /**
     * Appends each byte's signed decimal value with no separator, so bytes 0x0A, 0xFF give "10-1".
     * The result is only for comparing and cannot be turned back into bytes.
     */
    private fun getString(b: ByteArray): String {
        val sb = StringBuffer()
        for (b1 in b) {
            sb.append(b1)
        }
        return sb.toString()
    }

    @Throws(JSONException::class)
    fun verifySignature(json: String): Boolean {
        val signatureJson = JSONObject(json)
        val signatureResult = signatureJson.optString("signatureServer")
        // A missing or empty signatureServer yields false without hashing, while malformed JSON
        // has already thrown JSONException above.
        return if (!TextUtils.isEmpty(signatureResult)) {
            // Removes the comma, key and quoted value, and the lazy .*? stops at the first quote
            // that follows.
            val matchString = ",(\\s*)\"signatureServer\":(\\s*)\"(.*?)\""
            val pattern = Pattern.compile(matchString)
            val responseString = pattern.matcher(json).replaceAll("")
            val md5 = MessageDigest.getInstance("MD5")
            md5.reset()
            // Hashes the raw text, not a reparsed form, so whitespace and key order are part of
            // the digest.
            md5.update(responseString.toByteArray())
            val bs = md5.digest()
            val md5Value = getString(bs)
            // Both sides go through getString, so the decrypted bytes must equal the 16-byte
            // digest exactly.
            decypt(signatureResult, getPublicKey()).contentEquals(md5Value)
        } else {
            false
        }
    }

    @Throws(Exception::class)
    fun encryptPassword(data: String): String {
        // The block split below counts the URL-encoded bytes, not the characters of the password.
        val encodeData = URLEncoder.encode(data, "UTF-8")
        val dataByte = encodeData.toByteArray()
        val keyBytes = base642Byte(HiCloudKey.passwordPublicKeyString)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicK = keyFactory.generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicK)
        val inputLen = dataByte.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var i = 0
        var cache: ByteArray

        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Splits the data into blocks of at most MAX_ENCRYPT_BLOCK bytes, so 250 input bytes
            // give blocks of 117, 117 and 16 bytes at offsets 0, 117 and 234.
            cache = if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cipher.doFinal(dataByte, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cipher.doFinal(dataByte, offSet, inputLen - offSet)
            }
            // The encrypted blocks are appended in input order to form one byte string.
            out.write(cache, 0, cache.size)
            i++
            offSet = i * MAX_ENCRYPT_BLOCK
        }
        val encryptedData: ByteArray = out.toByteArray()
        out.close()
        // Base64.DEFAULT inserts line breaks, so the returned string may contain newlines.
        return byte2Base64(encryptedData)
    }

    private fun byte2Base64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }


    private fun base642Byte(base64Str: String): ByteArray {
        return Base64.decode(base64Str,Base64.DEFAULT)
    }

}
