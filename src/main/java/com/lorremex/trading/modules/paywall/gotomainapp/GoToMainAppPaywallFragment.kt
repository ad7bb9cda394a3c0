/*
 * Shows the paywall that leads the user on to a deposit. newInstance stores PaywallArgs under
 * ARG_ARGS, and args reads them lazily. Their type goes to the presenter on first creation and
 * again with each continue tap. The presenter fills the body text through showAvailability. A
 * foreground observer in the presenter is switched on only between onResume and onPause.
 */
package com.lorremex.trading.modules.paywall.gotomainapp

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.money.di.MoneyGraph
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.GoToMainAppPaywallBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import vippaywall.PaywallArgs

/**
 * The go-to-main-app paywall: the deposit left to VIP, and the deposit that reaches it. Written
 * because no file holds it: its screen, presenter, argument reader and binding function name it.
 */
class GoToMainAppPaywallFragment : NucleusFragment<GoToMainAppPaywallPresenter>(
    R.layout.go_to_main_app_paywall,
    PresenterFactory { MoneyGraph.get().goToMainAppPaywallPresenter() },
) {
    // Resolved once, on first use. The arguments must hold the PaywallArgs under ARG_ARGS.
    val args: PaywallArgs by lazy { ArgumentResolver(this, ARG_ARGS, null)() }
    private var binding: GoToMainAppPaywallBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = BindingReference(ViewBindingInflater(GoToMainAppPaywallBinding::class.java))(this).apply {
            continueButton.setText(R.string.vip_paywall_deposit)
            // The type is read when the button is tapped, not when the listener is set.
            continueButton.setOnClickListener { presenter.onContinueClicked(args.type) }
        }
        super.onViewCreated(view, savedInstanceState)
        // Sent only on the first creation. After a restore, such as rotation, savedInstanceState
        // is non-null and the selection is not sent again.
        if (savedInstanceState == null) presenter.onPaywallTypeSelected(args.type)
    }

    override fun onResume() {
        super.onResume()
        // Paired with disableForegroundObserver in onPause, so the observer runs only while the
        // fragment is resumed.
        presenter.enableForegroundObserver()
    }

    override fun onPause() {
        // Switched off before super.onPause, the reverse of the order in onResume.
        presenter.disableForegroundObserver()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showAvailability(text: CharSequence) {
        // Dropped silently when no view exists.
        binding?.text?.text = text
    }

    companion object {
        private const val ARG_ARGS = "paywall_args"

        fun newInstance(args: PaywallArgs) = GoToMainAppPaywallFragment().apply { arguments = bundleOf(ARG_ARGS to args) }
    }
}
