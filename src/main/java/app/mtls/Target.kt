package app.mtls

/**
 * Where a client connects: the url (a bare host, or a full url with its scheme) and the mTLS
 * credentials to present there, or null when the host needs none.
 */
data class Target(
    val url: String,
    val credentials: MtlsSocketCredentials?,
)
