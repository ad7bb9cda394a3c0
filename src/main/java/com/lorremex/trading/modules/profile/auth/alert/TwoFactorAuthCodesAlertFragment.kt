package com.lorremex.trading.modules.profile.auth.alert

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentTwoFactorAuthCodesAlertBinding
import mvp.PresenterHolder

/**
 * Tells the user that two-factor sign-in is not set up; the button goes to its settings through
 * [TwoFactorAuthCodesAlertPresenter].
 */
class TwoFactorAuthCodesAlertFragment : Fragment(R.layout.fragment_two_factor_auth_codes_alert) {

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    private val presenter: TwoFactorAuthCodesAlertPresenter
        get() = holder.presenter as TwoFactorAuthCodesAlertPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (holder.presenter == null) {
            holder.presenter = AccountGraph.get().twoFactorAuthCodesAlertPresenter().also { it.create(savedInstanceState) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alert = FragmentTwoFactorAuthCodesAlertBinding.bind(view).alertModalView
        alert.setTitle(getString(R.string.two_factor_codes_alert_title))
        alert.setSubTitle(getString(R.string.two_factor_codes_alert_subtitle))
        alert.positiveButton.text = getString(R.string.two_factor_codes_alert_confirm)
        alert.positiveButton.setOnClickListener { presenter.onTwoFactorAuthConfirmed() }
        alert.negativeButton.isVisible = false
        presenter.takeView(this, savedInstanceState == null)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }
}
