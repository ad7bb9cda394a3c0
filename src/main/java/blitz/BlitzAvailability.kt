package blitz

import app.domain.trading.ToolAvailabilityChecker
import app.remoteconfig.RemoteConfig

/**
 * Blitz options are short fixed-time options: they can be traded when the remote config turns
 * them on and fixed-time trading itself is open to the user.
 */
class BlitzAvailability(
    private val remoteConfig: RemoteConfig,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
) {
    fun isAvailable(): Boolean = remoteConfig.isBlitzEnabled && tradingToolsAvailabilityConfig.isFttEnabled()
}
