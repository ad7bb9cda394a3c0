package app.maintenance

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parsed from the remote maintenance JSON; isEnabled is read from its "enabled" key.
 */
internal data class MaintenanceConfig(
    @JsonFieldName("enabled") val isEnabled: Boolean,
)
