package com.lorremex.trading.data.types

/**
 * A deep link or push target taken apart: its path segments, its parameters, the link as it came
 * and who sent it ("push", "DeepLink", ...).
 */
data class ParsedLink(
    val pathSegments: List<String>,
    val parameters: Map<String, String>,
    val originalLink: String,
    val sender: String,
)
