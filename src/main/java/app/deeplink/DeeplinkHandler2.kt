/*
 * Contract for link actions: a suspend enablement check, a suspend handler and parameter names,
 * empty by default.
 */
package app.deeplink

import com.lorremex.trading.data.types.ParsedLink

interface DeeplinkHandler2 {
    interface ParamKey {
        val key: String
    }

    val params: Set<String>
        get() = emptySet()

    suspend fun isEnabled(): Boolean
    suspend fun handle(parsedLink: ParsedLink)

    companion object
}
