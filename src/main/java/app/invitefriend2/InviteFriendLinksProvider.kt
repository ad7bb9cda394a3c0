package app.invitefriend2

import WebHostConfig.WebHostProvider
import app.remoteconfig.RemoteConfig
import okhttp3.HttpUrl

/**
 * The links of invite a friend, on the web host: the programme's page (its path from remote
 * config) and the link a user shares, which carries the user's code as `invite_code`, the
 * parameter that sign-up reads.
 */
class InviteFriendLinksProvider(
    private val webHostProvider: WebHostProvider,
    private val remoteConfigLoader: RemoteConfig,
) {

    fun getInviteLink(): String = baseUrl(remoteConfigLoader.inviteFriendRulesPath).build().toString()

    fun buildInviteLink(invitationCode: String): String =
        baseUrl(remoteConfigLoader.inviteFriendSharedLinkPath)
            .addQueryParameter("invite_code", invitationCode)
            .build()
            .toString()

    // The remote paths start with "/" and are already encoded.
    private fun baseUrl(path: String): HttpUrl.Builder = HttpUrl.Builder()
        .scheme("https")
        .host(webHostProvider.host())
        .encodedPath(path.ifEmpty { "/" })
}
