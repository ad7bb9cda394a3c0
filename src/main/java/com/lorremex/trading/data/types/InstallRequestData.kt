package com.lorremex.trading.data.types

/**
 * The install request's fields: the conversion entries with the app, AppsFlyer, channel,
 * advertising and app-instance ids set over them.
 */
data class InstallRequestData(val data: Map<String, Any?>)
