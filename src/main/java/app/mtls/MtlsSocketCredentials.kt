/*
 * Pairs a socket factory with the trust manager used alongside it.
 */
package app.mtls

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

public data class MtlsSocketCredentials(
  public val sslSocketFactory: SSLSocketFactory,
  public val x509TrustManager: X509TrustManager,
)
