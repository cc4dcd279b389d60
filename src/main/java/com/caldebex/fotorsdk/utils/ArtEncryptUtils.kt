/*
 * Provides RSA helpers that turn Base64 key strings into keys and encrypt or decrypt text with
 * PKCS#1 v1.5 padding. Ciphertext is Base64 with NO_WRAP. encrypt2 and decrypt2 split data into
 * blocks sized for a 128-byte modulus, while encryptRsaByPublic encrypts a single block. The
 * encrypt methods catch errors and return an empty string; decrypt2 and the key parsers let
 * exceptions propagate.
 */
package com.caldebex.fotorsdk.utils

import android.util.Base64
import kotlin.text.Charsets
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class ArtEncryptUtils {

    companion object {
        private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
        private const val KEY_ALGORITHM = "RSA"
        /**
         * PKCS#1 v1.5 padding uses 11 bytes of each block, so a 128-byte (1024-bit) modulus leaves
         * 128 - 11 = 117 bytes of plaintext.
         */
        private const val MAX_ENCRYPT_BLOCK = 117
        /**
         * Each ciphertext block is exactly the modulus size, 128 bytes for a 1024-bit key.
         */
        private const val MAX_DECRYPT_BLOCK = 128


        fun decrypt2(encryptTextHex: String, priKey: String): String {
            val input = Base64.decode(encryptTextHex, Base64.NO_WRAP)
            val privateKey = getPrivateKey(priKey)
            val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            val inputLen = input.size
            val outPutStream = ByteArrayOutputStream()
            var offSet = 0
            var cache: ByteArray
            var i = 0
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // For example, 256 input bytes give two full 128-byte blocks. Each doFinal call
                // resets the cipher to its initialized state, so it can be reused for the next
                // block.
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(input, offSet, MAX_DECRYPT_BLOCK)
                } else {
                    cache = cipher.doFinal(input, offSet, inputLen - offSet)
                }
                outPutStream.write(cache, 0, cache.size)
                // The offset is recomputed from the block count, so it always lands on a block
                // boundary.
                i++
                offSet = i * MAX_DECRYPT_BLOCK
            }
            val decryptedData = outPutStream.toByteArray()
            outPutStream.close()

            // Blocks are joined before decoding, so a multibyte UTF-8 character split across two
            // blocks still decodes correctly.
            return String(decryptedData, Charsets.UTF_8)
        }

        fun encrypt2(plainText: String, pubKey: String): String {
            try {
                val plainTextBytes = plainText.toByteArray(charset("UTF-8"))
                val publicKey = getPublicKey(pubKey)
                val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)

                val inputLen = plainTextBytes.size
                val outPutStream = ByteArrayOutputStream()
                var offSet = 0
                var cache: ByteArray
                var i = 0
                // 对数据分段加密
                while (inputLen - offSet > 0) {
                    // For example, 250 UTF-8 bytes split into 117, 117 and 16 bytes, which produce
                    // 3 × 128 = 384 bytes of ciphertext.
                    if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                        cache = cipher.doFinal(plainTextBytes, offSet, MAX_ENCRYPT_BLOCK)
                    } else {
                        cache = cipher.doFinal(plainTextBytes, offSet, inputLen - offSet)
                    }
                    outPutStream.write(cache, 0, cache.size)
                    i++
                    offSet = i * MAX_ENCRYPT_BLOCK
                }
                val encryptedData = outPutStream.toByteArray()
                outPutStream.close()

                // 使用 Base64 编码加密后的数据
                val encryptedBase64 =
                    Base64.encodeToString(encryptedData, Base64.NO_WRAP)

                // 返回加密后的 Base64 字符串
                return encryptedBase64
            } catch (e: Exception) {
                e.printStackTrace()

                // Any failure, such as a malformed key, yields an empty string, so callers must
                // treat "" as an error.
                return ""
            }

        }

        fun getPrivateKey(priKey: String): PrivateKey {
            val buffer = Base64.decode(priKey, Base64.NO_WRAP)
            // Expects the Base64 of a DER PKCS#8 private key, without PEM header lines.
            val keySpec = PKCS8EncodedKeySpec(buffer)
            return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(keySpec)
        }

        fun getPublicKey(pubKey: String): PublicKey {
            val buffer = Base64.decode(pubKey, Base64.NO_WRAP)
            // Expects the Base64 of a DER X.509 SubjectPublicKeyInfo public key.
            val keySpec = X509EncodedKeySpec(buffer)
            return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(keySpec)
        }


        fun encryptRsaByPublic(encryptingStr: String, publicKeyStr: String): String {
            try {
                val kef = KeyFactory.getInstance("RSA")
                // 2 is Base64.NO_WRAP, the same flag the other methods use.
                val keyBytes = Base64.decode(publicKeyStr, 2)
                val spec = X509EncodedKeySpec(keyBytes)
                val publicKey = kef.generatePublic(spec)

                //加密
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                // This is a single doFinal call, so the GB2312 bytes must fit one block, which is
                // 117 bytes with a 1024-bit key.
                val cipherBytes = cipher.doFinal(encryptingStr.toByteArray(charset("GB2312")))
                return Base64.encodeToString(cipherBytes, Base64.NO_WRAP)
            }
            catch (e: Exception) {
                e.printStackTrace()

                return ""

            }
        }
    }
}
