// Stand-in for the backend's sign-in through a social network (`v1/oauth/proceed`): the network's user, told by
// the provider and the token that the network gave, is kept linked to the account that its first sign-in opened
// (in the default currency, with no e-mail or password). State lives in memory, per stand-in.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class BackendSocial(private val openAccount: (key: String) -> BackendStandIn.User) {

    private val linked = ConcurrentHashMap<String, BackendStandIn.User>()

    /** The account of the network user that [data] names (`provider`, `token`), or null where it names none. */
    fun userOf(data: JsonObject?): BackendStandIn.User? {
        val provider = data?.get("provider")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val token = data?.get("token")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (provider.isEmpty() || token.isEmpty()) return null
        return linked.computeIfAbsent("$provider:$token", openAccount)
    }
}
