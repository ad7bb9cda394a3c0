/*
 * Holds an RSA pair under alias in the given keystore and creates it on demand. Encrypt and
 * decrypt both resolve the entry through loadPrivateKeyEntry, which generates a pair restricted to
 * OAEP padding with SHA-256 through the AndroidKeyStore provider. Encrypt then uses the
 * certificate's public key and decrypt the private key, and both re-initialise the one injected
 * Cipher with oaepSpec. Text moves as UTF-8 bytes, and ciphertext moves as unwrapped Base64.
 * Failures are logged and rethrown as TokenCipherException.
 */
package app.money

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import logging.ErrorLogger

// Encrypts and decrypts tokens with an RSA key pair kept in the Android keystore.
class KeystoreTokenCipher(
  private val alias: String,
  private val cipher: Cipher,
  private val oaepSpec: OAEPParameterSpec,
  private val keyStore: KeyStore
) {

  /**
   * Keeps the underlying failure as its cause, so callers catch one type whichever keystore or
   * cipher call failed.
   */
  class TokenCipherException(cause: Throwable) : Exception(cause)

  companion object

  private fun generateKeyPair() =
    try {
      KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").also {
        // The spec must be applied before generating; on the AndroidKeyStore provider the
        // generated pair is stored under alias.
        initGenerator(it, alias)
        it.generateKeyPair()
      }
    } catch (exception: RuntimeException) {
      ErrorLogger.logException(exception)
      throw TokenCipherException(exception)
    } catch (exception: InvalidAlgorithmParameterException) {
      ErrorLogger.logException(exception)
      throw TokenCipherException(exception)
    } catch (exception: NoSuchAlgorithmException) {
      ErrorLogger.logException(exception)
      throw TokenCipherException(exception)
    } catch (exception: NoSuchProviderException) {
      ErrorLogger.logException(exception)
      throw TokenCipherException(exception)
    }

  private fun deleteKey() = try {
    keyStore.deleteEntry(alias)
  } catch (exception: KeyStoreException) {
    ErrorLogger.logException(exception)
    throw TokenCipherException(exception)
  }

  /**
   * The cast assumes generation just stored a private key entry under alias; any other entry type
   * throws ClassCastException here.
   */
  private fun generateAndLoadEntry() =
    generateKeyPair().run { keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry }

  private fun initGenerator(generator: KeyPairGenerator, alias: String) {
    // Authorizes only OAEP padding with a SHA-256 digest, so any oaepSpec used with this key has
    // to stay within those settings.
    val builder = KeyGenParameterSpec.Builder(
        alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
        .setDigests(KeyProperties.DIGEST_SHA256)
    generator.initialize(builder.build())
  }

  // Falls back to a freshly generated key pair when the entry is missing or unreadable.
  private fun loadPrivateKeyEntry() = try {
    (keyStore.getEntry(alias, null) ?: generateAndLoadEntry()) as KeyStore.PrivateKeyEntry
  } catch (exception: Exception) {
    // A pair generated here replaces what alias held, so tokens encrypted under the old key can no
    // longer be decrypted.
    generateAndLoadEntry()
  }

  fun encrypt(token: String) = try {
    // Init runs on every call so the mode left by an earlier decrypt never carries over; the
    // public key comes from the entry's certificate.
    cipher.init(Cipher.ENCRYPT_MODE, loadPrivateKeyEntry().certificate.publicKey, oaepSpec)
    // NO_WRAP yields one line with no line breaks, and decrypt decodes with the same flag.
    Base64.encodeToString(
        cipher.doFinal(token.toByteArray(StandardCharsets.UTF_8)),
        Base64.NO_WRAP)
  } catch (exception: Exception) {
    ErrorLogger.logException(exception)
    throw TokenCipherException(exception)
  }

  /**
   * Anything encrypted before the reset can no longer be decrypted, because the new pair takes the
   * same alias.
   */
  fun reset() {
    deleteKey()
    generateKeyPair()
  }

  fun decrypt(encryptedToken: String) = try {
    // Invalid Base64 or a token encrypted under another key makes decode or doFinal throw, which
    // surfaces as TokenCipherException after logging.
    cipher.init(Cipher.DECRYPT_MODE, loadPrivateKeyEntry().privateKey, oaepSpec)
    String(cipher.doFinal(
        Base64.decode(encryptedToken, Base64.NO_WRAP)), StandardCharsets.UTF_8)
  } catch (exception: Exception) {
    ErrorLogger.logException(exception)
    throw TokenCipherException(exception)
  }
}
