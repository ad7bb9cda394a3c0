package trading

import ui.sheetView
import ui.sheetFragment
import android.os.Looper
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.mtls.Target
import app.trading.InvestmentFragmentTab
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The investment sheet of the trading screen lists the currency's preset amounts for the selected
 * asset; a tap picks the amount for the account and closes the sheet, and a typed amount out of
 * the currency's limits shows the error and is not picked.
 */
@RunWith(RobolectricTestRunner::class)
class InvestmentSheetTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun sheetPicksTheTappedAmountAndRefusesOneOutOfLimits() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "investor@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        idleUntil { graph.assetSelectionManager.currentAsset != null }

        graph.sheetController.replaceScreen(InvestmentFragmentTab())
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.sheetView<RecyclerView>(R.id.recyclerView)!!
        assertEquals(6, list.adapter!!.itemCount)

        val input = activity.sheetView<EditText>(R.id.customInvestmentEditText)!!
        input.setText("9000")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            activity.getString(R.string.maximum_investment_error, graph.moneyFormatter.formatWithAccountSymbol(500_000)),
            activity.sheetView<TextInputLayout>(R.id.customInvestmentContainer)!!.error.toString(),
        )

        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2_500L, graph.investmentManager.getSelectedInvestment())
        assertEquals(null, activity.sheetFragment(InvestmentFragmentTab().tag))
    }
}
