// Stand-in for the Dorsalin SDK's configuration (see com.dorsalin.sdk.Dorsalin).
package com.dorsalin.sdk.models

import okhttp3.logging.HttpLoggingInterceptor

class DorsalinConfiguration {
    var integrationConfig: ProjectConfig? = null
    var pushIcon: Int? = null
    var httpLoggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
    var defaultProperties: HashMap<String, Any> = hashMapOf()
    var allowWebViewCookies: Boolean = false
}

/** The project that the SDK reports to: its API, token and authorization header. */
class ProjectConfig(val baseUrl: String, val projectToken: String, val authorization: String)
