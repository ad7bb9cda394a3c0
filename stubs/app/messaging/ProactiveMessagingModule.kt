// Stand-in for the Zendesk messaging SDK's proactive messaging network module (the SDK is not
// served): only what api/injection (the SDK's page-views module and its Dagger factories) calls.
// A client component is made for a tag, an API config and the request headers, and keeps them.
package app.messaging

import android.content.Context

object ProactiveMessagingModule {

    /** The SDK's APIs; api/injection names the page views one. */
    sealed class ApiConfig {
        object PageViews : ApiConfig()
    }

    /** A client of one API: its tag, config and the headers its requests carry. */
    class Component(val tag: String, val apiConfig: ApiConfig, val headers: Map<String, String>)

    object ApiClientFactory {
        @JvmStatic
        fun create(tag: String, context: Context, apiConfig: ApiConfig, headers: Map<String, String>): Component =
            Component(tag, apiConfig, headers)
    }
}
