package app.di3

import android.content.Context
import app.config.BoConfigCache
import app.config.BoConfigLoader
import app.config.BoConfigSync
import app.cookies.TradingApiServices
import app.inappupdate.InAppUpdateController
import app.inappupdate.InAppUpdateUseCase
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.lorremex.trading.common.analitycs.AppAnalytics
import kotlinx.coroutines.CoroutineScope
import tracking.RequestTracker

/**
 * Construction recipes for the in-app update check and the BO config, as InAppUpdateModule and
 * the config modules of the first commit build them. The controller must get the same use case
 * whose update info the screen observes, so the graph keeps one use case and one BoConfigSync.
 */
object UpdateAndConfigProviders {

    fun createAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    fun createInAppUpdateUseCase(appAnalytics: AppAnalytics, appUpdateManager: AppUpdateManager) =
        InAppUpdateUseCase(appAnalytics, appUpdateManager)

    fun createInAppUpdateController(inAppUpdateUseCase: InAppUpdateUseCase) = InAppUpdateController(inAppUpdateUseCase)

    fun createBoConfigSync(
        scope: CoroutineScope,
        apiServices: TradingApiServices,
        requestTracker: RequestTracker,
        context: Context,
        gson: Gson,
    ) = BoConfigSync(scope, BoConfigLoader(apiServices, requestTracker), BoConfigCache(context, gson))
}
