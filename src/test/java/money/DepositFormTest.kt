package money

import content.tradingScreen
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import cashier.cyrazo.banner.CyraZoBannerAdapterItem
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoFragment
import quadenex.AppComponent
import app.content.di.ContentGraph
import android.widget.Button
import androidx.core.graphics.ColorUtils
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wide.WideItem
import com.google.android.material.textfield.TextInputLayout
import app.money.di.MoneyGraph
import backend.BackendStandIn
import cashier.deposit.DepositAmountAdapterItem
import com.lorremex.trading.R
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.databinding.AdapterItemCashierDepositBinding
import app.paymentmethod.PaymentMethodItem
import com.lorremex.trading.databinding.AdapterItemTransactionsBinding
import com.lorremex.trading.modules.balance.BalanceScreenFragment
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.brironia.bonus.CashierBonusInfoFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.lorremex.trading.modules.brironia.deposit.CashierDepositFragment
import com.lorremex.trading.modules.brironia.payment.PaymentProviderFragment
import org.junit.After
import start.createFirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.amountpreset.AmountPresetAdapterItem

/**
 * The native cashier's deposit form of a payment method, as the app routes to it: the trading
 * screen's deposit opens the cashier, which lists the methods of the user's country, and a method's
 * row opens its form on the cashier's router. It starts on the method's default preset, a preset
 * changes the amount, and the deposit button sends the deposit to the backend, which opens the
 * provider's page; the balance screen's history then lists the pending deposit. Its coupon sheet activates a coupon, whose bonus the
 * form then selects; its bonus info shows the bonus rules. A method's extra form field (the backend's schema) is asked in the form, and
 * the deposit goes only once it is filled. A new user of paid traffic sees the increased profit's
 * banner while the remote config offers it, and the banner opens the offer's info in the cashier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextBoundsPaint::class])
class DepositFormTest {
    private lateinit var backend: BackendStandIn
    private lateinit var trading: ActivityController<TradingActivity>

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openForm(email: String, method: String = "visa", config: Map<String, String> = emptyMap()): Pair<BriroNiaActivity, CashierDepositFragment> {
        val test = CashierTestApp(backend)
        test.signUp(email)
        // The trader statuses, which the app's start loads (AppInitializer) and the form's amounts are shown with.
        onMainLooper { test.graph.statusStore.ensureStatusLoaded() }
        // The payment restrictions, which the start's session (CoreSessionCoordinator) evaluates for the profile.
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        test.fetchRemoteConfig(config + ("native_cashier_availability_config" to """{"countries":["US"]}"""))
        // The signed-in start ends on the trading screen, whose toolbar deposit opens the native cashier.
        trading = tradingScreen().setup()
        trading.get().findViewById<View>(R.id.paymentButton)!!.performClick()
        val started = mutableListOf<Intent>()
        runLooperUntil {
            generateSequence { shadowOf(test.app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == BriroNiaActivity::class.java.name }
        }
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, started.first { it.component?.className == BriroNiaActivity::class.java.name }).setup().get()
        // The cashier lists the methods offered in the user's country; the method's row opens its form.
        val methods = cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment") as PaymentMethodsFragment
        runLooperUntil { methods.adapter.currentList.any { it is PaymentMethodItem && it.id == method } }
        val recycler = methods.requireView().findViewById<RecyclerView>(R.id.recyclerViewId)!!.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        recycler.findViewHolderForAdapterPosition(methods.adapter.currentList.indexOfFirst { it is PaymentMethodItem && it.id == method })!!
            .itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = cashier.supportFragmentManager.findFragmentByTag("cashier_deposit_fragment") as CashierDepositFragment
        runLooperUntil { form.requireView().findViewById<View>(R.id.depositContent)!!.isShown }
        return cashier to form
    }

    private fun CashierDepositFragment.list(): RecyclerView =
        requireView().findViewById<RecyclerView>(R.id.depositRecyclerView)!!.apply {
            measure(0, 0)
            layout(0, 0, 1080, 4000)
        }

    private fun CashierDepositFragment.itemView(position: (List<Any>) -> Int): View {
        val list = list()
        val items = (list.adapter as app.delegate.DelegateAdapter).currentList
        return list.findViewHolderForAdapterPosition(position(items))!!.itemView
    }

    @Suppress("DEPRECATION")
    @Test
    fun aDepositFromTheFormReachesTheBackend() {
        val (cashier, form) = openForm("deposit.form@example.com")
        val button = form.requireView().findViewById<Button>(R.id.depositButton)!!
        assertEquals("Visa", form.requireView().findViewById<TextView>(R.id.depositTitle)!!.text.toString())
        assertEquals("Deposit $50.00", button.text.toString())
        // The amount the user types, and the field's hint, read clearly on the amount field's box.
        val amountField = AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } }).depositAmountField
        val amountBox = amountField.findViewById<TextInputLayout>(R.id.depositAmountRoot)!!
        assertTrue(ColorUtils.calculateContrast(amountField.findViewById<EditText>(R.id.depositAmountField)!!.currentTextColor, amountBox.boxBackgroundColor) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(amountBox.defaultHintTextColor!!.defaultColor, amountBox.boxBackgroundColor) >= 4.5)

        val preset = form.itemView { items -> items.indexOfFirst { it is AmountPresetAdapterItem && it.vo.presetAmount == 10_000L } }
        // The form's decoration spaces a preset by the item spacing (8dp) on every side.
        assertEquals(Rect(8, 8, 8, 8), Rect().also { form.list().layoutManager!!.calculateItemDecorationsForChild(preset, it) })
        preset.performClick()
        runLooperUntil { button.text.toString() == "Deposit $100.00" }
        button.performClick()
        runLooperUntil { cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment") != null }

        val page = (cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment") as PaymentProviderFragment).paymentInfo
        assertEquals(10_000L, page.amount)
        assertEquals("visa", page.handler)

        // Back on the trading screen, the app's "transactions" link (where a finished payment goes) opens the
        // balance screen, whose history lists the pending deposit.
        trading.newIntent(Intent(cashier, TradingActivity::class.java).setData(Uri.parse("lorremex://transactions")))
        val balance = trading.get()
        fun list() = balance.supportFragmentManager.fragments.filterIsInstance<BalanceScreenFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.balance_transactions)
        runLooperUntil { (list()?.childCount ?: 0) == 1 }
        val row = AdapterItemTransactionsBinding.bind(list()!!.getChildAt(0))
        assertEquals("100", row.transactionAmount.findViewById<TextView>(R.id.majorText)!!.text.filter(Char::isDigit).dropLast(2))
        row.root.performClick()
        runLooperUntil { balance.supportFragmentManager.fragments.any { it is TransactionDetailFragment } }
        val deposit = balance.supportFragmentManager.fragments.filterIsInstance<TransactionDetailFragment>().single().transaction
        assertTrue(deposit is DepositTransaction)
        assertEquals(page.guid, deposit.id)
        assertEquals("pending", deposit.status)
    }

    @Test
    fun anAmountTypedOverTheFieldsTextReplacesIt() {
        val (_, form) = openForm("deposit.retype@example.com")
        val field = AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } })
            .depositAmountField.findViewById<EditText>(R.id.depositAmountField)!!
        assertEquals("50", field.text.toString())
        // The user selects the amount and types another over it.
        field.text.replace(0, field.text.length, "1000")
        assertEquals("1000", field.text.toString())
    }

    @Suppress("DEPRECATION")
    @Test
    fun anActivatedCouponGivesTheDepositItsBonus() {
        val (cashier, form) = openForm("deposit.coupon@example.com")
        AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } })
            .addCouponBonusButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cashier.supportFragmentManager.findFragmentByTag("CashierCouponFragment")!!.requireView()

        sheet.findViewById<EditText>(R.id.couponCodeField)!!.setText("NOPE")
        sheet.findViewById<Button>(R.id.couponActivateButton)!!.performClick()
        val error = sheet.findViewById<TextView>(R.id.couponError)!!
        runLooperUntil { error.text.isNotEmpty() }
        assertEquals("This coupon does not exist", error.text.toString())

        sheet.findViewById<EditText>(R.id.couponCodeField)!!.setText("BONUS20")
        sheet.findViewById<Button>(R.id.couponActivateButton)!!.performClick()
        val bonus = sheet.findViewById<TextView>(R.id.couponBonus)!!
        runLooperUntil { bonus.text.isNotEmpty() }
        assertEquals("+10%", bonus.text.toString())

        // Back on the form (the sheet goes back), its content loads again with the coupon's bonus chosen.
        MoneyGraph.get().cashierSheetController.dismiss()
        runLooperUntil { (form.list().adapter as app.delegate.DelegateAdapter).currentList.any { it is DepositAmountAdapterItem } }
        val amount = { AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } }) }
        runLooperUntil { amount().couponBonusRadioButton.isChecked }
        assertEquals("Coupon bonus 10%", amount().couponBonusRadioButton.text.toString())
    }

    @Test
    fun aCouponsBonusIsAddedToTheCreditedSum() {
        val (cashier, form) = openForm("deposit.credited@example.com")
        val amount = { AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } }) }
        amount().addCouponBonusButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = cashier.supportFragmentManager.findFragmentByTag("CashierCouponFragment")!!.requireView()
        sheet.findViewById<EditText>(R.id.couponCodeField)!!.setText("BONUS20")
        sheet.findViewById<Button>(R.id.couponActivateButton)!!.performClick()
        runLooperUntil { sheet.findViewById<TextView>(R.id.couponBonus)!!.text.isNotEmpty() }
        MoneyGraph.get().cashierSheetController.dismiss()
        runLooperUntil { (form.list().adapter as app.delegate.DelegateAdapter).currentList.any { it is DepositAmountAdapterItem } }
        runLooperUntil { amount().couponBonusRadioButton.isChecked }
        // The $50.00 deposit is credited with the coupon's 10%.
        assertEquals("$55.00", amount().creditedAmountLabel.text.toString())
    }

    @Test
    fun aTapOnTheDepositBonusGivesTheDepositItsBonus() {
        val (_, form) = openForm("deposit.bonus@example.com")
        val amount = { AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } }) }
        amount().depositBonusRadioButton.performClick()
        // The deposit goes with the bonus, and the form comes back with it chosen in place of "without bonus".
        runLooperUntil { runBlocking { MoneyGraph.get().depositOfferManager.getOffers().first() }.hasBonus }
        runLooperUntil { (form.list().adapter as app.delegate.DelegateAdapter).currentList.any { it is DepositAmountAdapterItem && it.vo.bonusesVO.selectedBonusType == "deposit_bonus" } }
        assertTrue(amount().depositBonusRadioButton.isChecked)
        assertFalse(amount().withoutBonusRadioButton.isChecked)
    }

    @Test
    fun theBonusInfoOpensFromTheFormWithTheBonusRules() {
        val (cashier, form) = openForm("deposit.bonusinfo@example.com")
        AdapterItemCashierDepositBinding.bind(form.itemView { items -> items.indexOfFirst { it is DepositAmountAdapterItem } })
            .infoImageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val info = cashier.supportFragmentManager.findFragmentByTag("cashier_bonus_info_fragment") as CashierBonusInfoFragment
        assertEquals(cashier.getString(R.string.cashier_bonus_info_title), runBlocking { info.observeTitle().first() })
        val list = (info.requireView() as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        val rules = listOf(R.string.cashier_bonus_info_credit, R.string.cashier_bonus_info_turnover, R.string.cashier_bonus_info_withdrawal, R.string.cashier_bonus_info_single)
        assertEquals(rules.map(cashier::getString), rows)
    }

    @Test
    fun aMethodsExtraFieldMustBeFilledBeforeTheDeposit() {
        val (cashier, form) = openForm("deposit.fields@example.com", method = "skrill")
        val row = { form.itemView { items -> items.indexOfFirst { it is WideItem } } as TextInputLayout }
        assertEquals("Email", row().hint.toString())
        val button = form.requireView().findViewById<Button>(R.id.depositButton)!!

        button.performClick()
        runLooperUntil { row().error != null }
        assertEquals("This field is required", row().error.toString())
        assertEquals(null, cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment"))

        row().findViewById<EditText>(R.id.additionalInfo)!!.setText("payer@example.com")
        runLooperUntil { row().error == null }
        button.performClick()
        runLooperUntil { cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment") != null }
    }

    @Test
    fun aNewPaidTrafficUserSeesTheIncreasedProfitBannerWhileTheFlagIsOn() {
        // The install's attribution (AppsFlyer's callback) says paid traffic; the user signed up just now.
        AppComponent.getInstance().installConversionStore.save(mapOf("af_status" to "Non-organic"))
        // Payments are open in the user's country (the app's start hands the restrictions the profile).
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "US"))
        val (cashier, form) = openForm("deposit.profit@example.com", config = mapOf("increased_profit_enabled" to "true"))
        val banner = form.itemView { items -> items.indexOfFirst { it is CyraZoBannerAdapterItem } }
        fun texts() = composeNodes(banner).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        runLooperUntil { "Increased profit" in texts() }
        composeNodes(banner).first { it.config.getOrNull(SemanticsProperties.TestTag) == "CyraZoBanner" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        runLooperUntil { cashier.supportFragmentManager.findFragmentByTag("increased_profit_info_fragment") is CyraZoInfoFragment }
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
