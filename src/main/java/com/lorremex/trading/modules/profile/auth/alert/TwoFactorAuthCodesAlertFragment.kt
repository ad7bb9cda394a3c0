/*
 * Fills a one-action alert modal from string resources and sends the positive tap to the presenter
 * from AccountGraph. The negative button is hidden, leaving confirmation as the modal's only
 * button.
 */
package com.lorremex.trading.modules.profile.auth.alert

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentTwoFactorAuthCodesAlertBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Tells the user that two-factor sign-in is not set up; the button goes to its settings through
 * [TwoFactorAuthCodesAlertPresenter].
 */
class TwoFactorAuthCodesAlertFragment : NucleusFragment<TwoFactorAuthCodesAlertPresenter>(R.layout.fragment_two_factor_auth_codes_alert, PresenterFactory { AccountGraph.get().twoFactorAuthCodesAlertPresenter() }) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The alert is a view inside the bound layout, not the root itself.
        val alert = FragmentTwoFactorAuthCodesAlertBinding.bind(view).alertModalView
        alert.setTitle(getString(R.string.two_factor_codes_alert_title))
        alert.setSubTitle(getString(R.string.two_factor_codes_alert_subtitle))
        alert.positiveButton.text = getString(R.string.two_factor_codes_alert_confirm)
        alert.positiveButton.setOnClickListener { presenter.onTwoFactorAuthConfirmed() }
        // Hidden rather than wired, so it has no click listener.
        alert.negativeButton.isVisible = false
        super.onViewCreated(view, savedInstanceState)
    }
}
