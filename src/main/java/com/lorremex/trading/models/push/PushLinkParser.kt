/*
 * Converts push data into a ParsedLink with a fixed whatsnew route list and source push, taking
 * the target from the raw data and defaulting to whatsnew.
 */
package com.lorremex.trading.models.push

import com.lorremex.trading.data.types.ParsedLink

class PushLinkParser : ScenarioHandler {
    override fun parse(remoteData: Map<String, String>): ParsedLink {
        val parsedData = extractTargetData(remoteData)
        val target = remoteData["target"] ?: "whatsnew"

        return ParsedLink(
            listOf("whatsnew"),
            parsedData,
            target,
            "push"
        )
    }
}
