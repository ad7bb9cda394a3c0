// Stand-in for the backend's sign-in through a social network (`v1/oauth/proceed`): the network's user, told by
// the provider and the token that the network gave, is kept linked to the account that its first sign-in opened
// (in the currency that the sign-in names, else the default one, with no e-mail or password), or, where the
// sign-in gives an e-mail and that account's password, to that account. State lives in memory, per stand-in.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class BackendSocial(
    private val openAccount: (key: String) -> BackendStandIn.User,
    private val accountOf: (email: String) -> BackendStandIn.User?,
) {

    private val linked = ConcurrentHashMap<String, BackendStandIn.User>()

    /**
     * The account of the network user that [data] names (`provider`, `token`), or null where it names none or
     * its `email` and `password` name no account.
     */
    fun userOf(data: JsonObject?): BackendStandIn.User? {
        val provider = data.field("provider").orEmpty()
        val token = data.field("token").orEmpty()
        if (provider.isEmpty() || token.isEmpty()) return null
        val password = data.field("password")
        if (password != null) {
            val account = data.field("email")?.let(accountOf)?.takeIf { it.password == password } ?: return null
            linked["$provider:$token"] = account
            return account
        }
        return linked.computeIfAbsent("$provider:$token") { key ->
            openAccount(key).apply { data.field("currency")?.let { currency = it } }
        }
    }

    private fun JsonObject?.field(name: String): String? = this?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
