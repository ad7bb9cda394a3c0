package predictions

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import content.appContentGraph
import content.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * For a paying user with predictions on, the trading screen's tab bar offers the predictions tab, and
 * the link `predictions` (the content graph's PredictionsLinkHandler) selects it: its page shows the
 * predictions list.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionsTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun predictionsLinkSelectsThePredictionsTabWithTheList() {
        val activity = openTradingWithPredictions(backend, "tab@example.com")
        appContentGraph().deepLinkHandler.handleLink("lorremex://predictions")

        awaitUntil { predictionsList(activity.supportFragmentManager) != null }
        assertNotNull(predictionsList(activity.supportFragmentManager))
        assertEquals(TabType.PREDICTIONS, appContentGraph().tabNavigationController.selectedTab)
    }
}
