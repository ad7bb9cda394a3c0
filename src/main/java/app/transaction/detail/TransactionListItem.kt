package app.transaction.detail

import android.graphics.drawable.Drawable

/** A transaction's detail as its screen shows it: the header, the current status, the steps and the sums. */
data class TransactionListItem(
    val id: String,
    val icon: Drawable?,
    val title: String,
    val typeDisplayName: String?,
    val statusItem: TransactionDetailStatusVO,
    val infoList: List<TransactionDetailStatusVO>,
    val isSupportLinkVisible: Boolean,
    val hasBonusInfo: LabelValue?,
    val bonusInfo: LabelValue?,
    val freeDealsInfo: LabelValue?,
    val totalAmount: String,
)
