package com.lorremex.trading.modules.invitefriend.screen.referrer.help

import android.os.Bundle
import android.view.View
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The sheet that explains the referrer's stats of invite a friend; its button opens the
 * programme's rules and closes the sheet, through the presenter that the events graph makes.
 */
class InviteFriendStatHelpFragment : NucleusFragment<InviteFriendStatHelpPresenter>(
    R.layout.fragment_invite_friend_stat_help,
    PresenterFactory { EventsGraph.get().inviteFriendStatHelpPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.invite_friend_stat_help_rules)!!.setOnClickListener { presenter.onRulesClick() }
    }
}
