/*
 * Loads the API host configuration from remote config and shares it with callers. Once
 * `initialize` runs at app startup, each remote config update calls `onUpdateConfig`, which parses
 * the JSON into a `HostConfig` only when the raw string differs from the last one loaded. The
 * result is written through the delegated `hostConfig` property and passed to the single
 * registered listener. `refresh` suspends until the flow holds a config whose host is non-empty.
 */
package app.hostconfig

import android.app.Application
import app.flow2.observable
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import startup.AppInitializer

public class HostConfigInitializer(
  private val gson: Gson,
  private val remoteConfigLoader: RemoteConfig
) :
  AppInitializer {

  /**
   * The empty placeholder keeps `refresh` waiting until a real host is emitted.
   */
  private val mutableHostConfigFlow: MutableStateFlow<HostConfig> = MutableStateFlow(
    HostConfig("", "")
  )
  private val hostConfigFlow: Flow<HostConfig> = mutableHostConfigFlow

  override fun initialize(application: Application) {
    // Updates are only received after this call, so earlier remote config changes are not seen.
    remoteConfigLoader.addListener(::onUpdateConfig)
  }

  private var lastLoadedConfig: String? = null

  private var listener: HostConfigListener? = null

  /** Parses the remote host config JSON again only when it has changed since the last load. */
  private fun onUpdateConfig() {
    // `lastLoadedConfig` starts as null, so the first non-null string is always parsed.
    if (lastLoadedConfig != remoteConfigLoader.apiHostConfig) {
      hostConfig = gson.fromJson(
        remoteConfigLoader.apiHostConfig,
        HostConfig::class.java
      )
      // This runs after parsing, so if `fromJson` throws, the string is not recorded and the next
      // update tries again.
      lastLoadedConfig = remoteConfigLoader.apiHostConfig
      listener?.onHostConfigChanged(hostConfig)
    }
  }

  private var hostConfig: HostConfig by observable(mutableHostConfigFlow)
  fun getApiHost(): String = hostConfig.host

  suspend fun refresh() {
    // `first` returns at once if the current value already has a host.
    hostConfigFlow.first { hostConfig ->
      hostConfig.host.isNotEmpty()
    }
  }

  public fun setListener(listener: HostConfigListener) {
    this.listener = listener
  }
}
