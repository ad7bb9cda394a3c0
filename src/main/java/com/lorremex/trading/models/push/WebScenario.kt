/*
 * Parses push payloads for the "web" path and keeps the whole payload.
 */
package com.lorremex.trading.models.push

import com.lorremex.trading.data.types.ParsedLink

class WebScenario : ScenarioHandler {

    override fun parse(
        remoteData: Map<String, String>,
    ): ParsedLink {
        // Unlike the other scenarios, the full remoteData map is passed as extras, not the parsed
        // "target_data".
        return ParsedLink(
            listOf("web"),
            remoteData,
            remoteData["target"] ?: "web",
            "push",
        )
    }
}
