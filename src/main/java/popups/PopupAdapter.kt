/*
 * Shows a list of popup items in a RecyclerView and picks a view holder for each item from the
 * ordinal of its popupType. Items arrive through ListAdapter and are compared by
 * PopupDiffCallback. getItemViewType turns each item's type into an int, onCreateViewHolder maps
 * that int to a holder class, and onBindViewHolder casts the item to the data class that holder
 * expects. Bonus and profit holders get stopTimer when detached from the window and runUpdate or
 * tickNow when attached again. Every holder reports clicks through onItemClick, which forwards the
 * position to the listener given at construction.
 */
package popups

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common2.CashbackPopupData
import app.common2.CustomNotificationPopupData
import app.common2.DealPopupData
import app.common2.BonusPopupData
import app.common2.DiscontinuancePopupData
import app.common2.DocVerificationPopupData
import app.common2.FenbeRioData
import app.common2.InfoPopupData
import app.common2.NotificationType
import app.common2.PaymentPopupData
import app.common2.PopupData
import app.common2.SoftUpdatePopupData
import popup.ui.CashbackPopupViewHolder
import app.popup2.PositionListener
import popup.ui.CustomNotificationViewHolder
import popup.ui.DealPopupHolder
import popup.ui.BonusPopupViewHolder
import popup.ui.DiscontinuancePopupViewHolder
import popup.ui.DocVerificationViewHolder
import popup.ui.EmailConfirmationPopupViewHolder
import popup.ui.InfoPopupViewHolder
import popup.ui.MakeDepositPopupHolder
import popup.ui.PaymentPopupViewHolder
import popup.ui.PopupViewHolder
import popup.ui.ProfitPopupViewHolder
import popup.ui.SoftUpdatePopupHolder

class PopupAdapter(private val onPopupClickListener: PositionListener) :
    ListAdapter<PopupData, PopupViewHolder>(
        PopupDiffCallback
    ) {


    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, so the order of NotificationType constants fixes
        // these numbers. The three deal types share DealPopupHolder but keep separate view types,
        // so their recycled holders are pooled apart.
        return getItem(position).popupType.ordinal
    }

    override fun onViewDetachedFromWindow(holder: PopupViewHolder) {
        // Stopping before super means a holder scrolled off screen or recycled leaves no running
        // update behind.
        if (holder is BonusPopupViewHolder) {
            holder.stopTimer()
        } else if (holder is ProfitPopupViewHolder) {
            holder.stopTimer()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: PopupViewHolder) {
        // Super runs first, then the update restarts, so a bonus popup scrolled away and back
        // resumes from runUpdate without waiting for its next tick.
        super.onViewAttachedToWindow(holder)
        if (holder is BonusPopupViewHolder) {
            holder.runUpdate()
        } else if (holder is ProfitPopupViewHolder) {
            holder.tickNow()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupViewHolder {
        // Any viewType without a branch reaches error and throws IllegalStateException. A new
        // NotificationType that can appear in the list needs a branch here and one in
        // onBindViewHolder.
        return if (viewType in DEAL_VIEW_TYPES) {
            DealPopupHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.COUPON.ordinal) {
            BonusPopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.PAYMENT.ordinal) {
            PaymentPopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.SOFT_UPDATE.ordinal) {
            SoftUpdatePopupHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.TRADING_DISCONTINUANCE.ordinal) {
            DiscontinuancePopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.DOC_VERIFICATION.ordinal) {
            DocVerificationViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.EMAIL_CONFIRMATION.ordinal) {
            EmailConfirmationPopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.MAKE_DEPOSIT.ordinal) {
            MakeDepositPopupHolder(parent, ::onItemClick)

        } else if (viewType == NotificationType.CUSTOM_NOTIFICATION.ordinal) {
            CustomNotificationViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.INFO.ordinal) {
            InfoPopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.INCREASED_PROFIT.ordinal) {
            ProfitPopupViewHolder(parent, ::onItemClick)
        } else if (viewType == NotificationType.CASHBACK.ordinal) {
            CashbackPopupViewHolder(parent, ::onItemClick)
        } else {
            error("Unsupported popup type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: PopupViewHolder, position: Int) {
        // Each cast relies on the item's popupType producing the matching holder in
        // onCreateViewHolder. An item whose type and data class disagree throws ClassCastException
        // here. For example, INCREASED_PROFIT must carry FenbeRioData.
        val item = getItem(position)
        if (holder is DealPopupHolder) {
            holder.bind(item as DealPopupData)
        } else if (holder is BonusPopupViewHolder) {
            holder.bind(item as BonusPopupData)
        } else if (holder is PaymentPopupViewHolder) {
            holder.bind(item as PaymentPopupData)
        } else if (holder is SoftUpdatePopupHolder) {
            holder.bind(item as SoftUpdatePopupData)
        } else if (holder is DiscontinuancePopupViewHolder) {
            holder.bind(item as DiscontinuancePopupData)
        } else if (holder is DocVerificationViewHolder) {
            holder.bind(item as DocVerificationPopupData)
        } else if (holder is EmailConfirmationPopupViewHolder) {
            // No binding needed for email confirmation popup
        } else if (holder is MakeDepositPopupHolder) {
            // No binding needed for make deposit popup
        } else if (holder is CustomNotificationViewHolder) {
            holder.bind(item as CustomNotificationPopupData)
        } else if (holder is InfoPopupViewHolder) {
            holder.bind(item as InfoPopupData)
        } else if (holder is ProfitPopupViewHolder) {
            holder.bind(item as FenbeRioData)
        } else if (holder is CashbackPopupViewHolder) {
            holder.bind(item as CashbackPopupData)
        } else {
            error("Unsupported viewHolder $holder")
        }
    }

    companion object {

        /**
         * These are ordinals rather than enum constants because onCreateViewHolder only receives
         * the int view type.
         */
        private val DEAL_VIEW_TYPES = setOf(
            NotificationType.DEALS.ordinal,
            NotificationType.BLITZ_DEAL.ordinal,
            NotificationType.TOURNAMENT_DEALS.ordinal
        )
    }

    private fun onItemClick(position: Int) {
        // A holder whose item has been removed, or is not yet laid out, can report NO_POSITION.
        // Passing it on would give the listener an index outside the list.
        if (position == RecyclerView.NO_POSITION) return
        onPopupClickListener.onPositionChanged(position)
    }
}
