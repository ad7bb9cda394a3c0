package com.lorremex.trading.modules.profile.confirmation

import android.os.Bundle
import android.view.View
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.views.components.AlertModalView
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import ui.snackbar.showError
import ui.snackbar.showErrorRes

/**
 * Written because no file holds it: asks the user to confirm the profile's e-mail. The positive
 * button sends the confirmation link again (once the cool-down is over), the negative one opens
 * the profile editing on the e-mail field, both through [EmailConfirmationPresenter].
 */
class EmailConfirmationFragment : NucleusFragment<EmailConfirmationPresenter>(
    R.layout.fragment_email_confirmation,
    PresenterFactory { AccountGraph.get().emailConfirmationPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val alert = view as AlertModalView
        alert.setTitle(getString(R.string.email_confirmation_title))
        alert.setSubTitle(presenter.getEmailText())
        alert.positiveButton.text = getString(R.string.email_confirmation_resend)
        alert.positiveButton.isEnabled = presenter.isEmailConfirmed()
        alert.negativeButton.text = getString(R.string.email_confirmation_change)
        alert.positiveButton.setOnClickListener { presenter.onResendEmailClicked() }
        alert.negativeButton.setOnClickListener { presenter.onEditEmailClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showErrorRes(resId: Int) = requireView().showErrorRes(resId)

    fun showErrorMessage(message: String?) = requireView().showError(message ?: getString(R.string.base_error_title))
}
