/*
 * Parses push payloads for the "tournaments" path, with extras from the "target_data" JSON.
 */
package com.lorremex.trading.models.push

import com.lorremex.trading.data.types.ParsedLink

class TournamentsScenario() : ScenarioHandler {

    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val extras = extractTargetData(remoteData)
        // When the payload has no "target" key, "tournaments" is used.
        return ParsedLink(
            listOf("tournaments"),
            extras,
            remoteData["target"] ?: "tournaments",
            "push",
        )
    }
}
