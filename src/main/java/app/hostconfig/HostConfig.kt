package app.hostconfig

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * An empty host means no remote config has been loaded yet.
 */
public data class HostConfig(
  /**
   * API host
   */
  @field:JsonFieldName("host") internal val host: String,
  /**
   * Domain certificate
   */
  @field:JsonFieldName("certificate") internal val certificate: String,
)
