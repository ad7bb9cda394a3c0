package privodor

import app.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether the social trading indicator is offered: the remote config's switch, off unless published. */
class PrivoDorAvailabilityConfig(private val remoteConfig: RemoteConfig) {

    fun isAvailable(): Boolean = remoteConfig.getBoolean(KEY)

    fun getAvailability(): Flow<Boolean> = remoteConfig.configFlow.map { it.getBoolean(KEY) }.distinctUntilChanged()

    private companion object {
        const val KEY = "social_trading_enabled"
    }
}
