package app.network.url

/**
 * Where a REST client's base URL comes from (the API host that the host config picked); read each
 * time a client is built, so a changed host reaches the next client.
 */
fun interface BaseUrlSource {
    fun currentBaseUrl(): String?
}
