package app.network.di

import app.network.url.BaseUrlSource

/** Picks the base URL that a Retrofit client is built on (the factories' base-URL binding). */
class AccountState {
    /**
     * The source's current URL, ending in "/" as Retrofit requires; a source with no URL yet has
     * no client to build, so it throws.
     */
    fun getBaseUrl(source: BaseUrlSource): String {
        val url = source.currentBaseUrl()?.trim()
        require(!url.isNullOrEmpty()) { "No base URL yet: the host config has not picked an API host" }
        return if (url.endsWith("/")) url else "$url/"
    }
}
