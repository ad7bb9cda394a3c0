package predictions

import content.tradingScreen
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.brironia.paymentmethod.PaymentsLoader
import app.cookies.TradingApiServices
import app.mtls.Target
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.predictions.buy.PredictionBuyFragment
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import kotlinx.coroutines.flow.first

/**
 * Signs [email] up as a paying user (a settled deposit) with predictions on, loads the config, the
 * restrictions and the status as the start does (with [remoteConfig]'s values published too), and opens the trading screen once its tab bar
 * offers the predictions tab.
 */
internal fun openTradingWithPredictions(
    backend: BackendStandIn,
    email: String,
    remoteConfig: Map<String, String> = emptyMap(),
    beforeOpening: (TradingApiServices) -> Unit = {},
): TradingActivity {
    val services = signInOnBackend(backend, email)
    services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
    val guid = onApp {
        PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 200, "handler" to "upi", "country_iso" to "IN")).guid
    }
    backend.settleDeposit(guid, "success")
    beforeOpening(services)
    onApp {
        appGraph().configLoader.fetchApiConfig()
        appGraph().startGraph.featureRestrictionsObserver.observeRestrictions().first()
        appGraph().statusStore.ensureStatusLoaded()
    }
    publishRemoteConfig(mapOf("predictions_enabled" to "true") + remoteConfig)
    awaitUntil { PredictionsProviders.get().availability.isAvailable() }

    val activity = tradingScreen().setup().get()
    awaitUntil { activity.findViewById<View>(R.id.predictionsTabId) != null }
    return activity
}

/** Taps the tab bar's predictions tab, whose page is the predictions list, and returns the list. */
internal fun tapPredictionsTab(activity: TradingActivity): PredictionsFragment {
    activity.findViewById<View>(R.id.predictionsTabId)!!.performClick()
    awaitUntil { predictionsList(activity.supportFragmentManager) != null }
    return predictionsList(activity.supportFragmentManager)!!
}

internal fun predictionsList(manager: FragmentManager): PredictionsFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
    fragment as? PredictionsFragment ?: predictionsList(fragment.childFragmentManager)
}

/** Taps the predictions list's activity button and returns the activity screen that it opens. */
internal fun tapActivityButton(activity: TradingActivity, list: PredictionsFragment): PredictionsActivityFragment {
    awaitUntil { composeNodes(list).any { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "ActivityButton" } }
    composeNodes(list).first { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "ActivityButton" }
        .config[SemanticsActions.OnClick].action!!()
    awaitUntil { activity.supportFragmentManager.fragments.any { it is PredictionsActivityFragment } }
    return activity.supportFragmentManager.fragments.last { it is PredictionsActivityFragment } as PredictionsActivityFragment
}

/**
 * Taps the agree button of the list (or of an event's detail) on the stand-in's first (or selected) market, goes real on the buy sheet that it
 * opens (unless [goReal] is false: a real account's sheet doesn't ask), types [amount] and taps buy; returns the sheet.
 */
internal fun buyOnTheSheet(activity: TradingActivity, list: Fragment, amount: String, goReal: Boolean = true): Fragment {
    fun node(fragment: Fragment, tag: String) = composeNodes(fragment).firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
    // The global snapshot's changes are applied each turn: Compose's own applier runs on the
    // dispatcher of the JVM's first test, so in later tests the sheet would not recompose.
    fun await(condition: () -> Boolean) = awaitUntil { Snapshot.sendApplyNotifications(); condition() }

    await { node(list, "AgreeButton") != null }
    node(list, "AgreeButton")!!.config[SemanticsActions.OnClick].action!!()
    await { buyFragment(activity.supportFragmentManager) != null }
    val fragment = buyFragment(activity.supportFragmentManager)!!
    if (goReal) {
        await { node(fragment, "ConfirmButton") != null }
        node(fragment, "ConfirmButton")!!.config[SemanticsActions.OnClick].action!!()
    }
    await { node(fragment, "MainActionButton") != null && composeNodes(fragment).any { SemanticsActions.SetText in it.config } }
    composeNodes(fragment).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(amount))
    await { node(fragment, "MainActionButton")?.config?.contains(SemanticsProperties.Disabled) == false }
    node(fragment, "MainActionButton")!!.config[SemanticsActions.OnClick].action!!()
    return fragment
}

internal fun buyFragment(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
    fragment as? PredictionBuyFragment ?: buyFragment(fragment.childFragmentManager)
}

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun composeNodes(fragment: Fragment): List<SemanticsNode> {
    val view = fragment.view as? ComposeView ?: return emptyList()
    val root = (view.getChildAt(0) as? ViewRootForTest ?: return emptyList())
        .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    return all(root)
}
