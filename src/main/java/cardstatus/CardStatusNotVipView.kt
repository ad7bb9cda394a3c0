package cardstatus

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lorremex.trading.R
import com.lorremex.trading.views.components.buttons.PrimaryButton

/** The status card of a user below VIP: the status, the deposits still needed for the next one, and the upgrade. */
class CardStatusNotVipView(context: Context) : LinearLayout(context) {

    private val statusName = TextView(context)
    private val moneyUntilStatus = TextView(context)
    private val upgradeStatusButton = PrimaryButton(context).apply { setText(R.string.status_card_upgrade) }

    init {
        orientation = VERTICAL
        addView(statusName)
        addView(moneyUntilStatus)
        addView(upgradeStatusButton)
    }

    fun setStatus(vo: CardStatusModel) {
        statusName.text = vo.statusName
        moneyUntilStatus.text = context.getString(R.string.status_card_money_until, vo.moneyUntilStatus, vo.nextStatusName)
    }

    fun setOnUpgradeStatusClick(onClick: () -> Unit) {
        upgradeStatusButton.setOnClickListener { onClick() }
    }
}
