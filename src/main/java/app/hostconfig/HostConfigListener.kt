package app.hostconfig

/**
 * Called only when the raw config JSON differs from the last one applied.
 */
public fun interface HostConfigListener {
  /** Called when a new host config is loaded **/
  fun onHostConfigChanged(hostConfig: HostConfig)
}
