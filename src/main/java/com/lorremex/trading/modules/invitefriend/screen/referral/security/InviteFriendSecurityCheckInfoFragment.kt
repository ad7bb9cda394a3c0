package com.lorremex.trading.modules.invitefriend.screen.referral.security

import android.os.Bundle
import android.widget.TextView
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import invite.security.InviteFriendSecurityCheckInfoVO
import mvp.PresenterFactory

/**
 * The sheet that tells the referrer how the security check of a friend's referral stands: still
 * being checked ([SecurityCheckType.INFO]) or failed ([SecurityCheckType.ERROR]). The type comes in
 * the arguments; the presenter shows its message on each attach.
 */
class InviteFriendSecurityCheckInfoFragment : NucleusFragment<InviteFriendSecurityCheckInfoPresenter>(
    R.layout.fragment_invite_friend_security_check_info,
    PresenterFactory { EventsGraph.get().inviteFriendSecurityCheckInfoPresenter() },
) {

    enum class SecurityCheckType { INFO, ERROR }

    val securityCheckType: SecurityCheckType
        get() = ArgumentResolver(this, ARG_TYPE, null).invoke() as SecurityCheckType

    fun showInfo(info: InviteFriendSecurityCheckInfoVO) {
        requireView().findViewById<TextView>(R.id.security_check_info_text)!!.text = info.text
    }

    companion object {
        private const val ARG_TYPE = "security_check_type"

        fun newInstance(type: SecurityCheckType): InviteFriendSecurityCheckInfoFragment =
            InviteFriendSecurityCheckInfoFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_TYPE, type) }
            }
    }
}
