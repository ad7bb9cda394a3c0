/*
 * Binds the invite-a-friend screen's four included sections and the referrer finish view, wires
 * their buttons to the presenter, and redraws everything from one InviteFriendScreenVO in render.
 * render reads every lateinit binding, so it must not be called before onViewCreated has set them.
 * Each section's visibility comes from its own flag. The referrer and referral contents are
 * updated only when their stat object is non-null, so a null stat leaves the last values in place
 * behind the flag. The referral steps go through ReferralAdapter, which passes taps to
 * ReferralItemClickHandler built on the presenter.
 */
package com.lorremex.trading.modules.invitefriend.screen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.layoutInflater
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.AdapterItemInviteFriendReferralListItemBinding
import com.lorremex.trading.databinding.ViewInviteFriendDepositBinding
import com.lorremex.trading.databinding.ViewInviteFriendHeaderBinding
import com.lorremex.trading.databinding.ViewInviteFriendReferralBinding
import com.lorremex.trading.databinding.ViewInviteFriendReferrerBinding
import com.synevik.view.NucleusFragment
import invitefriend.InviteFriendScreenVO
import listitem.ListItem
import mvp.PresenterFactory

/**
 * Written because no file holds it: invite a friend's main screen, its sections shown as the
 * screen's state says: the header with the share and rules buttons, the inviter's stats, the
 * invited user's steps and the deposit offer. Its presenter comes from the events graph.
 */
class InviteFriendFragment : NucleusFragment<InviteFriendPresenter>(
    R.layout.fragment_invite_friend,
    PresenterFactory { EventsGraph.get().inviteFriendPresenter() },
) {
    // Bound from the included layouts in onViewCreated, and bound again for every new view.
    private lateinit var header: ViewInviteFriendHeaderBinding
    private lateinit var referrer: ViewInviteFriendReferrerBinding
    private lateinit var referral: ViewInviteFriendReferralBinding
    private lateinit var deposit: ViewInviteFriendDepositBinding
    private lateinit var referrerFinish: View
    // Owned by the fragment, so the same adapter is attached to each new view's list.
    private val referralAdapter = ReferralAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        header = ViewInviteFriendHeaderBinding.bind(view.requireViewById<View>(R.id.invite_friend_header))
        referrer = ViewInviteFriendReferrerBinding.bind(view.requireViewById<View>(R.id.invite_friend_referrer))
        referral = ViewInviteFriendReferralBinding.bind(view.requireViewById<View>(R.id.invite_friend_referral))
        deposit = ViewInviteFriendDepositBinding.bind(view.requireViewById<View>(R.id.invite_friend_deposit))
        referrerFinish = view.requireViewById<View>(R.id.invite_friend_referrer_finish)
        header.shareLinkButton.setOnClickListener { presenter.onShareLinkClick() }
        header.rulesButton.setOnClickListener { presenter.onRulesClick() }
        header.howItWorksButton.setOnClickListener { presenter.onHowItWorksClick() }
        referrer.statHelpButton.setOnClickListener { presenter.onStatHelpClick() }
        // The VIP reward's button and the deposit button both call onDepositClick, and
        // isDepositToVip tells them apart.
        referrer.vipStatusReward.setOnButtonClickListener { presenter.onDepositClick(isDepositToVip = true) }
        deposit.depositButton.setOnClickListener { presenter.onDepositClick(isDepositToVip = false) }
        // A row's listener reads onAction only when tapped, so assigning it here also covers rows
        // that are already bound.
        referralAdapter.onAction = ReferralItemClickHandler(presenter)
        referral.referralRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        referral.referralRecyclerView.adapter = referralAdapter
        // super runs last, once every binding and listener is in place.
        super.onViewCreated(view, savedInstanceState)
    }

    fun render(screen: InviteFriendScreenVO) {
        // The header and its share button have separate flags, so the share button can be hidden
        // while the header shows.
        header.root.isVisible = screen.isHeaderVisible
        header.shareLinkButton.isVisible = screen.isShareLinkVisible
        referrerFinish.isVisible = screen.isReferrerFinishVisible
        referrer.root.isVisible = screen.isReferrerStatVisible
        // A null stat leaves these rows as they were last set, and only the visibility flag above
        // hides the section.
        screen.inviteFriendReferrerStatVO?.let { stat ->
            referrer.currentStatusReward.setHeaderText(stat.currentStatusRewardText)
            referrer.vipStatusReward.setHeaderText(stat.vipStatusRewardText)
            // The VIP reward row, and with it its deposit button, can be hidden on its own.
            referrer.vipStatusReward.isVisible = stat.isVipStatusRewardVisible
            referrer.rewardMoneyProgress.setHeaderText(stat.rewardMoneyProgressText)
            referrer.rewardCountProgress.setHeaderText(stat.rewardCountProgressText)
            referrer.registrationsCount.setHeaderText(stat.registrationsCountText)
            referrer.firstDepositCount.setHeaderText(stat.firstDepositCountText)
            referrer.turnoverCount.setHeaderText(stat.turnoverCountText)
        }
        referral.root.isVisible = screen.isReferralStatVisible
        screen.inviteFriendReferralStatVO?.let { stat ->
            referral.referralHeader.setText(stat.textRes)
            // Assigning items rebinds the whole list through the adapter's setter.
            referralAdapter.items = stat.adapterItems
        }
        deposit.root.isVisible = screen.isDepositVisible
        // The label is set even when the deposit section is hidden.
        deposit.depositLabel.text = screen.depositLabelText
    }

    /** The invited user's steps, each tapped as its action says. */
    private class ReferralAdapter : RecyclerView.Adapter<ReferralAdapter.Holder>() {
        /**
         * Does nothing until the fragment assigns its handler.
         */
        var onAction: (ListItem.ItemAction) -> Unit = {}
        var items: List<ListItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val binding: AdapterItemInviteFriendReferralListItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterItemInviteFriendReferralListItemBinding.inflate(parent.context.layoutInflater(), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            with(holder.binding) {
                startIcon.setImageResource(item.iconResId)
                startIcon.setBackgroundColor(item.stateColorRes)
                startIcon.imageTintList = ColorStateList.valueOf(item.itemStateRes)
                label.text = item.text
                // With no tail icon, the end icon is only hidden and keeps its previous image.
                endIcon.isVisible = item.tailIconRes != null
                item.tailIconRes?.let(endIcon::setImageResource)
                // Both the listener and clickability are reset on each bind, so a recycled row
                // does not keep the tap of a clickable item it showed before.
                root.setOnClickListener(if (item.clickable) View.OnClickListener { onAction(item.action) } else null)
                root.isClickable = item.clickable
            }
        }
    }
}
