package com.lorremex.trading.modules.invitefriend.reward

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The sheet that tells the user of a reward for an invited friend: the formatted amount comes in
 * the arguments; the button closes the sheet through the presenter.
 */
class InviteFriendRewardFragment : NucleusFragment<InviteFriendRewardPresenter>(
    R.layout.fragment_invite_friend_reward,
    PresenterFactory { EventsGraph.get().inviteFriendRewardPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amount = requireArguments().getString(ARG_AMOUNT).orEmpty()
        view.findViewById<TextView>(R.id.invite_friend_reward_title)!!.text =
            getString(R.string.invite_friend_reward_title, amount)
        view.findViewById<View>(R.id.invite_friend_reward_button)!!.setOnClickListener { presenter.dismissSheet() }
    }

    companion object {
        private const val ARG_AMOUNT = "amount"

        fun newInstance(amount: String): InviteFriendRewardFragment =
            InviteFriendRewardFragment().apply { arguments = Bundle().apply { putString(ARG_AMOUNT, amount) } }
    }
}
