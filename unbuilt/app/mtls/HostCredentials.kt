/*
 * A host paired with optional mTLS socket credentials, possibly null.
 */
package app.mtls

public data class HostCredentials(
  val host: String,
  val mtlsSocketCredentials: MtlsSocketCredentials?,
)
