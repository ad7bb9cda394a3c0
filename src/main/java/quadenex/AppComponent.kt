package quadenex

import activities.ResumedActivityProvider
import app.common.ChromeCustomTabController
import com.lorremex.trading.MainApplication
import startup.ActivityTracker
import startup.ChromeCustomTabInitializer
import startup.ServiceInitializers

/**
 * The app's object graph. The first commit declares what it hands out (app.di2.AppComponent and
 * the inject calls of the screens) but holds no class that builds it: this one creates each
 * dependency by hand, once for the process.
 */
class AppComponent private constructor(private val application: MainApplication) {

    val resumedActivityProvider: ResumedActivityProvider by lazy { ResumedActivityProvider() }

    val chromeCustomTabController: ChromeCustomTabController by lazy {
        ChromeCustomTabController(application, resumedActivityProvider)
    }

    private val serviceInitializers: ServiceInitializers by lazy {
        ServiceInitializers(
            setOf(
                ActivityTracker(resumedActivityProvider),
                ChromeCustomTabInitializer(chromeCustomTabController),
            )
        )
    }

    fun injectApplication(application: MainApplication) {
        application.applicationEntryPoint = serviceInitializers
    }

    companion object {
        @Volatile
        private var instance: AppComponent? = null

        fun getInstance(): AppComponent = instance ?: synchronized(this) {
            instance ?: AppComponent(MainApplication.instance).also { instance = it }
        }
    }
}
