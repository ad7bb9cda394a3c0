/*
 * Gson-deserialized API host configuration, pairing the host name with its domain certificate.
 */
package app.hostconfig

import com.google.gson.annotations.SerializedName

public data class HostConfig(
  /**
   * API host
   */
  @field:SerializedName("host") internal val host: String,
  /**
   * Domain certificate
   */
  @field:SerializedName("certificate") internal val certificate: String,
)
