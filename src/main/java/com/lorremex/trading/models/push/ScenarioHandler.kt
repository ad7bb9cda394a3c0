/*
 * Converts a raw push payload into a ParsedLink.
 */
package com.lorremex.trading.models.push

import com.lorremex.trading.data.types.ParsedLink

interface ScenarioHandler {
    fun parse(remoteData: Map<String, String>): ParsedLink
}
