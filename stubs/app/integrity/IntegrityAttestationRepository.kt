package app.integrity

/**
 * Stand-in for the device attestation (Google Play Integrity), which needs Google Play, which this
 * host does not have: no attestation token can be had, as on a device without Google Play, so a
 * request that asks for one goes without it. The first commit's AttestationTokenProvider (unbuilt)
 * is the same job; its attestor and nonce request are in no file.
 */
class IntegrityAttestationRepository {
    suspend fun getAttestationToken(email: String): String? = null
}
