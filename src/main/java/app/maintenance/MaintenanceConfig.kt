/*
 * Holds maintenance settings that Gson reads, taking isEnabled from the JSON key "enabled".
 */
package app.maintenance

import com.google.gson.annotations.SerializedName

internal data class MaintenanceConfig(
    @SerializedName("enabled") val isEnabled: Boolean,
)
