package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Sign-in and sign-up flags, OAuth providers and currencies, read from one JSON object.
 */
data class AuthConfig(
    @field:JsonFieldName("sign_in")
    val signInFeature: AuthFeature,
    @field:JsonFieldName("sign_up")
    val signUpFeature: AuthFeature,
    @field:JsonFieldName("oauth_providers")
    val oauthProviders: List<OAuthProvider>,
    @field:JsonFieldName("currencies")
    val currencies: List<Currency>
) {
    data class AuthFeature(
        @field:JsonFieldName("enabled")
        val isEnabled: Boolean,
        @field:JsonFieldName("protected")
        val isProtected: Boolean,
    )

    data class OAuthProvider(
        @field:JsonFieldName("id")
        val id: String,
        @field:JsonFieldName("name")
        val name: String,
        @field:JsonFieldName("code")
        val code: String,
    )

    /**
     * Each entry carries its own isDefault flag. Nothing here checks that only one entry sets it.
     */
    data class Currency(
        @field:JsonFieldName("iso")
        val iso: String,
        @field:JsonFieldName("is_default")
        val isDefault: Boolean,
    )
}
