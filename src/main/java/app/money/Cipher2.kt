package app.money

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The legacy token cipher that stored tokens before the keystore one (version < 2 of the user
 * data). Its key comes from a fixed passphrase: AES-256 keyed by the passphrase's SHA-256. A
 * stored value is Base64 of a 16-byte IV followed by the CBC ciphertext, zero-padded to whole
 * blocks (so callers strip the trailing NUL characters).
 */
class Cipher2(passphrase: String) {

    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray(StandardCharsets.UTF_8)),
        "AES",
    )

    /** Decrypts a value written by the legacy cipher; bad Base64 or a bad block size is thrown as TokenCipherException. */
    fun decryptString(encrypted: String): String = try {
        val bytes = Base64.decode(encrypted, Base64.DEFAULT)
        require(bytes.size > IV_SIZE && (bytes.size - IV_SIZE) % IV_SIZE == 0) { "not a legacy token" }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), StandardCharsets.UTF_8)
    } catch (e: GeneralSecurityException) {
        throw KeystoreTokenCipher.TokenCipherException(e)
    } catch (e: IllegalArgumentException) {
        throw KeystoreTokenCipher.TokenCipherException(e)
    }

    private companion object {
        const val IV_SIZE = 16
    }
}
