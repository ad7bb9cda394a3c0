package com.lorremex.trading.modules.invitefriend.guide

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import invitefriendguide.GuideController.GuideState
import mvp.PresenterFactory

/**
 * The invite-a-friend guide: the programme's payouts as the backend gives them, and a button that
 * opens the programme's rules; its presenter comes from the events graph.
 */
class InviteFriendGuideFragment : NucleusFragment<InviteFriendGuidePresenter>(
    R.layout.fragment_invite_friend_guide,
    PresenterFactory { EventsGraph.get().inviteFriendGuidePresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.invite_friend_guide_how_it_works)!!.setOnClickListener { presenter.onHowItWorksClicked() }
        if (savedInstanceState == null) presenter.loadHowItWorks()
    }

    fun render(state: GuideState) {
        requireView().findViewById<TextView>(R.id.invite_friend_guide_text)!!.text =
            getString(R.string.invite_friend_guide_text, state.standardPayout, state.vipPayout, state.payoutsLimit)
    }
}
