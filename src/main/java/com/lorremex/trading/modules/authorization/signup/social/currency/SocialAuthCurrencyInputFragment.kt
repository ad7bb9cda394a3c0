/*
 * Shows the currency list and the continue button that finish a social sign-up, using the network
 * credentials passed in the fragment's arguments. A tap on a currency goes straight to the
 * presenter's onCurrencySelected, and the presenter sends the list back through showCurrencies.
 * The continue button calls the base class's submitForm, and performSubmit passes the stored
 * credentials to the presenter. The binding exists only from onViewCreated to onDestroyView, so
 * every call from the presenter does nothing while there is no view.
 */
package com.lorremex.trading.modules.authorization.signup.social.currency

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.DelegateAdapter
import auth.SocialCredentials
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSocialAuthCurrencyInputBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory
import quadenex.AppComponent
import taltaRio.CurrencyAdapterDelegate
import taltaRio.CurrencyAdapterItem

/**
 * Written because no file holds it: the social sign-up's currency step of
 * [SocialAuthCurrencyInputPresenter]. The network's user chooses the account's currency in the list
 * and continues; once the backend has opened the account, the app starts again as the new user.
 */
internal class SocialAuthCurrencyInputFragment : FormSnackbarFragment<SocialAuthCurrencyInputFragment, SocialAuthCurrencyInputPresenter>(
    R.layout.fragment_social_auth_currency_input,
    PresenterFactory { AppComponent.getInstance().startGraph.socialCurrencyPresenter() },
) {

    companion object {
        private const val CREDENTIALS = "credentials"

        /**
         * bundleOf accepts only types a Bundle can hold, so SocialCredentials must be Parcelable
         * or Serializable, or this throws.
         */
        fun newInstance(credentials: SocialCredentials): SocialAuthCurrencyInputFragment =
            SocialAuthCurrencyInputFragment().apply { arguments = bundleOf(CREDENTIALS to credentials) }
    }

    // The value is read on first access and then cached, so it must not be read before newInstance
    // has set the arguments.
    private val credentials: SocialCredentials by lazy(ArgumentLoader(this, CREDENTIALS, null))

    private var binding: FragmentSocialAuthCurrencyInputBinding? = null

    // The adapter is created lazily on its first use in onViewCreated, so
    // presenter::onCurrencySelected is bound to the presenter that exists at that point.
    private val currencyAdapter by lazy { DelegateAdapter(CurrencyAdapterDelegate(presenter::onCurrencySelected)) }

    override val submitButton: ProgressButton?
        get() = binding?.continueButton

    // This form has no text fields, so field errors have nowhere to show here, and getInputField
    // returns null for any name.
    override val inputFields: List<TextInputLayout>
        get() = emptyList()

    override val allViews: List<View>
        get() = listOfNotNull(binding?.recyclerView)

    override fun getInputField(field: String): TextInputLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSocialAuthCurrencyInputBinding.bind(view).also { binding = it }
        binding.toolbar.setTitle(R.string.sign_up_currency)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = currencyAdapter
        binding.continueButton.setText(R.string.social_auth_continue)
        binding.continueButton.setOnClickListener { submitForm() }
        // The base class's onViewCreated runs last, so the binding and the button's listener are
        // already set if it reads submitButton or allViews.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Only the credentials are passed here, so the chosen currency reaches the presenter only
    // through earlier onCurrencySelected taps.
    override fun performSubmit() = presenter.submitCredentials(credentials)

    fun showCurrencies(items: List<CurrencyAdapterItem>) {
        currencyAdapter.submitList(items)
    }

    /** The backend has opened the account: the app goes on as the new user. */
    override fun onDismissError() {
        // The base class handles the dismissal first, and then the presenter is told.
        super.onDismissError()
        presenter.dismissSplash()
    }

    fun hideLoading() {
        // Only the button's spinner is turned off, and nothing happens while the view is gone.
        binding?.continueButton?.setLoadingState(false)
    }

    override fun onRefresh() = Unit
}
