// Stand-in for the Android keystore ("AndroidKeyStore" security provider), which is part of the
// device's system and unavailable under Robolectric or a plain JVM. It keeps key entries in the
// process's memory only, with no hardware protection; on a device the system's provider is used.
package keystore.standin

import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

class StandInAndroidKeyStore : Provider(NAME, 1.0, "Stand-in for the Android keystore") {

    init {
        put("KeyStore.$NAME", Store::class.java.name)
        // Only RSA pair generation is registered here, whereas the system's provider also offers
        // EC pairs and, through KeyGenerator, AES and HMAC keys.
        put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
    }

    private class Stored(val key: Key?, val chain: Array<Certificate>?, val created: Date = Date())

    /** The certificate of a generated pair: it carries the public key, as the system's self-signed one does. */
    class KeyCertificate(private val key: PublicKey) : Certificate("StandIn") {
        /**
         * The encoding is the bare public key, not an encoded X.509 certificate as the system's
         * self-signed one gives, and verify checks no signature, only that the key equals the held
         * one.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = verify(key, "")
        override fun verify(key: PublicKey, sigProvider: String?) {
            if (key != this.key) throw SignatureException("not this certificate's key")
        }
        override fun toString(): String = "KeyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        // The system's keystore hands out entries without a password, as callers ask for them.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
            val entry = entries[alias] ?: return null
            val chain = entry.chain ?: return null
            // A stored secret key gives null or an exception here, while the system's keystore
            // returns such a key as a SecretKeyEntry.
            return when (val key = entry.key) {
                null -> KeyStore.TrustedCertificateEntry(chain.first())
                is PrivateKey -> KeyStore.PrivateKeyEntry(key, chain.clone())
                else -> throw UnrecoverableEntryException("not a private key entry: $alias")
            }
        }

        override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
            when (entry) {
                is KeyStore.PrivateKeyEntry -> engineSetKeyEntry(alias, entry.privateKey, null, entry.certificateChain)
                is KeyStore.TrustedCertificateEntry -> engineSetCertificateEntry(alias, entry.trustedCertificate)
                else -> throw KeyStoreException("unsupported entry: ${entry::class.java.simpleName}")
            }
        }

        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.chain?.clone()
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.chain?.firstOrNull()
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            if (key is PrivateKey && chain.isNullOrEmpty()) throw KeyStoreException("a private key needs its certificate chain")
            entries[alias] = Stored(key, chain?.clone())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw KeyStoreException("encoded keys are not imported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            entries[alias] = Stored(null, arrayOf(cert))
        }
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)
        override fun engineSize(): Int = entries.size
        override fun engineIsKeyEntry(alias: String): Boolean = entries[alias]?.key != null
        override fun engineIsCertificateEntry(alias: String): Boolean = entries[alias]?.let { it.key == null } ?: false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            entries.entries.firstOrNull { it.value.chain?.firstOrNull() == cert }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("the Android keystore is not written to a stream")
        override fun engineLoad(stream: InputStream?, password: CharArray?) {
            if (stream != null) throw IllegalArgumentException("the Android keystore loads from no stream")
        }
    }

    /** Generates an RSA pair and keeps it under the alias its parameters name, as the system's generator does. */
    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        private var keySize = DEFAULT_KEY_SIZE
        private var random: SecureRandom? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw InvalidAlgorithmParameterException("the Android keystore needs parameters naming an alias")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            val spec = params as? android.security.keystore.KeyGenParameterSpec
                ?: throw InvalidAlgorithmParameterException("unsupported parameters: $params")
            // Only the alias and key size are taken from the spec; purposes, digests, padding and
            // user authentication are not enforced, unlike the system's generator.
            alias = spec.keystoreAlias
            keySize = spec.keySize.takeIf { it > 0 } ?: DEFAULT_KEY_SIZE
            this.random = random
        }

        override fun generateKeyPair(): KeyPair {
            val alias = checkNotNull(alias) { "not initialized" }
            val pair = KeyPairGenerator.getInstance("RSA").run {
                random?.let { initialize(keySize, it) } ?: initialize(keySize)
                generateKeyPair()
            }
            entries[alias] = Stored(pair.private, arrayOf(KeyCertificate(pair.public)))
            return pair
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private const val DEFAULT_KEY_SIZE = 2048
        private val entries = ConcurrentHashMap<String, Stored>()

        /** Adds the stand-in only where the system's Android keystore is missing. */
        fun installIfMissing() {
            synchronized(this) {
                if (Security.getProvider(NAME) == null) Security.addProvider(StandInAndroidKeyStore())
            }
        }
    }
}
