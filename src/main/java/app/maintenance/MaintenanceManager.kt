package app.maintenance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.flow2.observableWithInitial
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson

/**
 * Tracks the maintenance flag from remote config and exposes it as a flow.
 */
class MaintenanceManager(
    private val gson: Gson,
    private val remoteConfigLoader: RemoteConfig,
) {

    // Keeps the last flag for late collectors: the start reads the state after the first config applied it.
    private val mutableMaintenance = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val maintenanceFlow: Flow<Boolean> = mutableMaintenance

    private var lastJson: String? = null
    private var isMaintenance by observableWithInitial(mutableMaintenance, false)

    init {
        remoteConfigLoader.addListener(::onUpdateConfig)
    }

    private fun onUpdateConfig() {
        // Only a changed JSON string is applied, so repeated listener calls with the same config
        // do nothing.
        if (lastJson != remoteConfigLoader.maintenanceScreen) {
            applyMaintenanceJson(remoteConfigLoader.maintenanceScreen)
            // Recorded only after applying, so if parsing throws, the same JSON is tried again on
            // the next update.
            lastJson = remoteConfigLoader.maintenanceScreen
        }
    }

    private fun applyMaintenanceJson(json: String) {
        val config = if (json.isNotEmpty()) {
            gson.fromJson(json, MaintenanceConfig::class.java)
        } else {
            // An empty JSON string means maintenance is off.
            MaintenanceConfig(false)
        }
        setMaintenance(config.isEnabled)
    }

    @JvmName("updateMaintenance")
    private fun setMaintenance(value: Boolean) {
        isMaintenance = value
    }
}
