/*
 * Supplies the page-views network pieces: a client component from ApiClientFactory, built with the
 * page-views config and the messaging headers, and a PageViewsApi made from a given Retrofit.
 */
package api.injection

import android.content.Context
import api.service.PageViewsApi
import app.messaging.ProactiveMessagingModule.ApiClientFactory
import app.messaging.ProactiveMessagingModule.ApiConfig
import app.messaging.ProactiveMessagingModule.Component
import app.predictions.mapping.MessagingConfig.MessagingSettings
import retrofit2.Retrofit

class PageViewsSourceProvider {

    fun createPageViewsSource(
        context: Context,
        messagingSettings: MessagingSettings
    ): Component {
        return ApiClientFactory.create(
            TAG,
            context,
            ApiConfig.PageViews,
            messagingSettings.headers
        )
    }

    fun createApi(retrofit: Retrofit): PageViewsApi =
        retrofit.create(PageViewsApi::class.java)

    companion object {

        // Label passed to ApiClientFactory.create for this component.
        private const val TAG = "pageviews"
    }
}
