package com.lorremex.trading.modules.profile.logout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.account.di.AccountGraph
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentLogoutBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Asks the user to confirm the logout: the positive button ends the session through
 * [LogoutPresenter], the negative one closes the screen. While the session is being reset the
 * buttons stay locked and the positive one shows its progress.
 */
class LogoutFragment : NucleusFragment<LogoutPresenter>(R.layout.fragment_logout, PresenterFactory { AccountGraph.get().logoutPresenter() }) {

    private var binding: FragmentLogoutBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val alert = LogoutFragmentBindFunction(ViewBindingInflater(FragmentLogoutBinding::class.java)).invoke(this).also { binding = it }.alertModalView
        alert.setTitle(getString(R.string.logout_title))
        alert.setSubTitle(getString(R.string.logout_subtitle))
        alert.positiveButton.text = getString(R.string.logout_confirm)
        alert.negativeButton.text = getString(R.string.logout_cancel)
        alert.positiveButton.setOnClickListener { presenter.logout() }
        alert.negativeButton.setOnClickListener { presenter.exitFullscreen() }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showLoading() {
        val alert = binding?.alertModalView ?: return
        alert.positiveButton.setLoadingState(true)
        alert.positiveButton.isEnabled = false
        alert.negativeButton.isEnabled = false
    }
}
