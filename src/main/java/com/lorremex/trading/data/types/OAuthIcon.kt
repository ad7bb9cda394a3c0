package com.lorremex.trading.data.types

/** The icon of a sign-in provider, named by the provider's code in the auth config. */
data class OAuthIcon(val code: String)
