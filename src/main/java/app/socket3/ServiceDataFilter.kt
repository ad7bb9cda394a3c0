/*
 * Lets service data be filtered by channel, excluding entries whose field is in the maintenance
 * set.
 */
package app.socket3

import com.lorremex.trading.data.types.AppServiceData

object ServiceDataFilter {

    val AppServiceData.isNotMaintenanceChannel: Boolean
        get() = this.field !in MAINTENANCE_CHANNELS

    private val MAINTENANCE_CHANNELS = setOf("maintenance_channel")
}
