package app.integrity

/**
 * Stand-in for the device attestation (Google Play Integrity), which no registry serves and this
 * host does not have: no attestation token can be had, as on a device without Google Play, so a
 * request that asks for one goes without it.
 */
class IntegrityAttestationRepository {
    suspend fun getAttestationToken(email: String): String? = null
}
