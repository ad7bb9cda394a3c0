/*
 * Builds the presenters for the Bilal and Borja brand-star screens, each as a tab and a modal,
 * from one remote config, analytics sender and router. Every interactor gets runningBrandStars as
 * a function reference, so each call re-reads and re-parses the config instead of holding a list.
 * The Gson, prefs and analytics live once per instance and are shared by the presenters it builds.
 * Each presenter call builds fresh interactors, and the tabs also get a fresh screen scope.
 */
package di

import app.navigation.host.NavigationRouter
import app.remoteconfig.RemoteConfig
import app.stories.scope.ScreenScope
import bilaltab.BilalBrandStarTabInteractor
import borjamodal.BorjaBrandStarModalInteractor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.BrandStarAnalytics
import com.lorremex.trading.data.types.brandstar.BrandStarAvailabilityData
import com.lorremex.trading.modules.brandstar.BrandStarPrefs
import com.lorremex.trading.modules.brandstar.bilal.modal.BilalBrandStarModalPresenter
import com.lorremex.trading.modules.brandstar.bilal.tab.BilalBrandStarTabPresenter
import com.lorremex.trading.modules.brandstar.borja.modal.BorjaBrandStarModalPresenter
import com.lorremex.trading.modules.brandstar.borja.tab.BorjaBrandStarTabPresenter
import dispatchers.DispatchersProvider
import fullscreen.AxisZClosableAction
import interactor.BorjaBrandStarTabInteractor
import interactors.BilalBrandStarModalInteractor
import java.util.Date
import quadenex.AppComponent

/**
 * The brand-star screens' dependencies, on the app's remote config, analytics sender and router.
 * The brand stars are the remote config's brand_star_availability: a JSON list of
 * [BrandStarAvailabilityData], each running from its started_at until its finished_at.
 */
class BrandStarComponents(
    private val remoteConfig: RemoteConfig,
    private val eventSender: AnalyticsEventSender,
    private val fullscreenController: NavigationRouter,
) {
    /**
     * One Gson parses the config and is also handed to the prefs.
     */
    private val gson = Gson()

    /**
     * This is built on first use. The Bilal modal and Borja tab interactors then share this one
     * prefs object.
     */
    private val prefs: BrandStarPrefs by lazy { BrandStarPrefs(gson) }

    /**
     * This is built on first use and shared by the Borja tab and modal presenters.
     */
    private val brandStarAnalytics: BrandStarAnalytics by lazy { BrandStarAnalytics(eventSender) }

    /** The brand stars running now, oldest first. */
    fun runningBrandStars(): List<BrandStarAvailabilityData> {
        // The time is taken once before filtering, so every entry is checked against the same
        // instant.
        val now = Date()
        // Gson gives null for empty input, hence the nullable type. A malformed string throws from
        // here.
        val brandStars: List<BrandStarAvailabilityData>? = gson.fromJson(
            remoteConfig.getString("brand_star_availability"),
            object : TypeToken<List<BrandStarAvailabilityData>>() {}.type,
        )
        // The start is inclusive and the end exclusive: an entry from 10:00 to 12:00 counts at
        // 10:00 exactly but not at 12:00. Entries keep their order from the config.
        return brandStars.orEmpty().filter { !now.before(it.startedAt) && now.before(it.finishedAt) }
    }

    /**
     * Each call builds a new scope on the main dispatcher and a new interactor.
     */
    fun bilalBrandStarTabPresenter(): BilalBrandStarTabPresenter = BilalBrandStarTabPresenter(
        ScreenScope(DispatchersProvider()), BilalBrandStarTabInteractor(remoteConfig, ::runningBrandStars),
    )

    /**
     * The close action wraps the shared router. The interactor gets the running list and the
     * shared prefs.
     */
    fun bilalBrandStarModalPresenter(): BilalBrandStarModalPresenter = BilalBrandStarModalPresenter(
        AxisZClosableAction(fullscreenController), BilalBrandStarModalInteractor(::runningBrandStars, prefs),
    )

    /**
     * Unlike the Bilal tab, this interactor also gets the prefs, and the presenter gets the
     * analytics.
     */
    fun borjaBrandStarTabPresenter(): BorjaBrandStarTabPresenter = BorjaBrandStarTabPresenter(
        ScreenScope(DispatchersProvider()), BorjaBrandStarTabInteractor(remoteConfig, ::runningBrandStars, prefs),
        brandStarAnalytics,
    )

    /**
     * This takes the router itself rather than a close action. Its interactor gets only the
     * running list.
     */
    fun borjaBrandStarModalPresenter(): BorjaBrandStarModalPresenter = BorjaBrandStarModalPresenter(
        fullscreenController, BorjaBrandStarModalInteractor(::runningBrandStars), brandStarAnalytics,
    )

    companion object {
        /** The components on the app's own graph. */
        fun from(): BrandStarComponents = AppComponent.getInstance().let {
            // Each call makes a new instance, with its own lazy prefs and analytics.
            BrandStarComponents(it.remoteConfig, it.eventSender, it.navigationRouter)
        }
    }
}
