/*
 * Supplies the PushConfig that notification code reads for channel and styling.
 */
package app.notifications

import com.lorremex.trading.models.push.PushConfig

interface ChannelSettingsProvider {
    fun pushConfig(): PushConfig
}
