package com.lorremex.trading.modules.clickstream.metric

/**
 * The click-stream events that the app reports, each under the name the collector files it by.
 */
enum class ClickStreamEvent2(val eventName: String) {
    SCREEN_TRY_AGAIN("screen_try_again"),
    DEPENDENCY_TRY_AGAIN("dependency_try_again"),
    REGISTRATION("registration"),
    LOGIN("login"),
    PARSING_ERROR("parsing_error"),
}
