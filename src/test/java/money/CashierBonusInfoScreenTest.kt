package money

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.R
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.BriroNiaPresenter
import com.lorremex.trading.modules.brironia.bonus.CashierBonusInfoFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import renleVex.CashierBonusInfoScreen

/**
 * The cashier's bonus info screen, shown in the native cashier: its tab title and the bonus rules,
 * one row each, in reading order.
 */
@RunWith(RobolectricTestRunner::class)
class CashierBonusInfoScreenTest {

    @Test
    fun cashierShowsTheBonusRulesUnderTheirTitle() {
        BriroNiaActivity.presenterFactory = { BriroNiaPresenter { CashierBonusInfoScreen() } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BriroNiaActivity::class.java)
            .putExtra(BriroNiaActivity.ARGUMENTS, CashierOpeningArguments(action = "payment_action", openFrom = "deposit"))
        val activity = Robolectric.buildActivity(BriroNiaActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag("cashier_bonus_info_fragment") as CashierBonusInfoFragment
        assertEquals(activity.getString(R.string.cashier_bonus_info_title), runBlocking { fragment.observeTitle().first() })

        val list = fragment.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            (holder.itemView as TextView).text.toString()
        }
        assertEquals(
            listOf(
                R.string.cashier_bonus_info_credit,
                R.string.cashier_bonus_info_turnover,
                R.string.cashier_bonus_info_withdrawal,
                R.string.cashier_bonus_info_single,
            ).map(activity::getString),
            rows,
        )
    }
}
