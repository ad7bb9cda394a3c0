package com.lorremex.trading.data.types

/**
 * The install's attribution as AppsFlyer hands it over (its conversion map, kept as received and
 * stored as JSON). An install counts as non-organic when AppsFlyer's "af_status" says so.
 */
data class InstallConversionData(val data: Map<String, Any?>) {

    val isNonOrganic: Boolean
        get() = data["af_status"]?.toString().equals(NON_ORGANIC, ignoreCase = true)

    companion object {
        private const val NON_ORGANIC = "Non-organic"
    }
}
