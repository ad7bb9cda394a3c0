/*
 * Keeps a set of enabled attestation flags parsed from a remote-config JSON array, re-parses it
 * each time the registered listener fires, and reports whether "sign_up" is among them.
 */
package com.lorremex.trading.models.auth

import app.config.AuthConfigUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.remoteconfig.RemoteConfig

class AttestationAvailabilityConfig(
    private val gson: Gson,
    private val remoteConfigLoader: RemoteConfig,
    private val authConfigUseCase: AuthConfigUseCase
) {

    private var enabledFlags = setOf<String>()

    init {
        // Parsed once up front so isSignUpEnabled reflects the current value before any listener
        // callback.
        parseRemoteConfig()

        remoteConfigLoader.addListener(::parseRemoteConfig)
    }

    // The remote value is parsed when sign-up protection is on or the value is non-empty.
    private fun parseRemoteConfig() {
        enabledFlags =
            if (authConfigUseCase.isSignUpProtected() || remoteConfigLoader.attestationAvailable.isNotEmpty()) {
                // A null parse result falls back to an empty set; for example, ["sign_up"] makes
                // isSignUpEnabled true.
                gson.fromJson<Set<String>>(
                    remoteConfigLoader.attestationAvailable,
                    object : TypeToken<Set<String>>() {}.type
                ) ?: setOf()
            } else {
                setOf()
            }
    }

    val isSignUpEnabled get() = enabledFlags.contains("sign_up")

    companion object
}
