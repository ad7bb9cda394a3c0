/*
 * Gson-mapped authentication settings: sign-in and sign-up feature flags, the OAuth provider list
 * and the selectable currencies.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class AuthConfig(
    @field:SerializedName("sign_in")
    val signInFeature: AuthFeature,
    @field:SerializedName("sign_up")
    val signUpFeature: AuthFeature,
    @field:SerializedName("oauth_providers")
    val oauthProviders: List<OAuthProvider>,
    @field:SerializedName("currencies")
    val currencies: List<Currency>
) {
    /**
     * Flags for one auth flow: whether it is enabled and whether it is protected.
     */
    data class AuthFeature(
        @field:SerializedName("enabled")
        val isEnabled: Boolean,
        @field:SerializedName("protected")
        val isProtected: Boolean,
    )

    /**
     * One OAuth provider entry with an id, a name and a code.
     */
    data class OAuthProvider(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("name")
        val name: String,
        @field:SerializedName("code")
        val code: String,
    )

    /**
     * Currency by ISO code; isDefault marks the default choice.
     */
    data class Currency(
        @field:SerializedName("iso")
        val iso: String,
        @field:SerializedName("is_default")
        val isDefault: Boolean,
    )
}
