/*
 * Holds the set of social network names enabled by remote config. The loader's JSON is parsed at
 * construction and again on each listener callback, and isSupportedNetwork checks membership in
 * the latest parsed set.
 */
package com.lorremex.trading.modules.authorization.socialNetworks

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.remoteconfig.RemoteConfig

class SocialSignUpConfig(
    private val gson: Gson,
    private val remoteConfigLoader: RemoteConfig
) {
    companion object {
        const val MAX_SOCIAL_NETWORKS = 8
    }

    private val listener: RemoteConfig.RemoteConfigListener = RemoteConfig.RemoteConfigListener {
        parseNetworks(remoteConfigLoader.availableSocialNetworks)
    }

    /**
     * Replaced as a whole by each parse; stays empty until the first parse in init.
     */
    private var networks: Set<String> = setOf()

    init {
        remoteConfigLoader.addListener(listener)

        parseNetworks(remoteConfigLoader.availableSocialNetworks)
    }

    private fun parseNetworks(socialNetworksJson: String) {
        // An empty string gives an empty set, so every name is unsupported; otherwise the text is
        // read as a JSON array of strings, for example ["a","b"] gives the set {a, b}.
        networks = when (socialNetworksJson.isNotEmpty()) {
            true -> {
                gson.fromJson<Set<String>>(
                    socialNetworksJson,
                    object : TypeToken<Set<String>>() {}.type
                )
            }

            else -> setOf()
        }
    }

    fun isSupportedNetwork(socialName: String) = networks.contains(socialName)
}
