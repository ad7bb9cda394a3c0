package app.maintenance

import app.json.JsonFieldName

/**
 * Parsed from the remote maintenance JSON; isEnabled is read from its "enabled" key.
 */
internal data class MaintenanceConfig(
    @JsonFieldName("enabled") val isEnabled: Boolean,
)
