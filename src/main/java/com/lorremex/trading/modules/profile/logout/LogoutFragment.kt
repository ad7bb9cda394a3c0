package com.lorremex.trading.modules.profile.logout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentLogoutBinding
import mvp.PresenterHolder

/**
 * Asks the user to confirm the logout: the positive button ends the session through
 * [LogoutPresenter], the negative one closes the screen. While the session is being reset the
 * buttons stay locked and the positive one shows its progress.
 */
class LogoutFragment : Fragment(R.layout.fragment_logout) {

    private val holder: PresenterHolder by lazy { ViewModelProvider(this)[PresenterHolder::class.java] }

    private val presenter: LogoutPresenter
        get() = holder.presenter as LogoutPresenter

    private var binding: FragmentLogoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (holder.presenter == null) {
            holder.presenter = AccountGraph.get().logoutPresenter().also { it.create(savedInstanceState) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alert = FragmentLogoutBinding.bind(view).also { binding = it }.alertModalView
        alert.setTitle(getString(R.string.logout_title))
        alert.setSubTitle(getString(R.string.logout_subtitle))
        alert.positiveButton.text = getString(R.string.logout_confirm)
        alert.negativeButton.text = getString(R.string.logout_cancel)
        alert.positiveButton.setOnClickListener { presenter.logout() }
        alert.negativeButton.setOnClickListener { presenter.exitFullscreen() }

        presenter.takeView(this, holder.takesFirstView(savedInstanceState))
    }

    override fun onDestroyView() {
        presenter.dropView()
        binding = null
        super.onDestroyView()
    }

    fun showLoading() {
        val alert = binding?.alertModalView ?: return
        alert.positiveButton.setLoadingState(true)
        alert.positiveButton.isEnabled = false
        alert.negativeButton.isEnabled = false
    }
}
