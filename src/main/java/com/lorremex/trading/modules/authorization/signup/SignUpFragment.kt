package com.lorremex.trading.modules.authorization.signup

import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpVO
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import auth.screens.AppStartAlternateScreen
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSignUpBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory
import quadenex.AppComponent
import androidx.recyclerview.widget.LinearLayoutManager
import app.delegate.DelegateAdapter
import taltaRio.CurrencyAdapterDelegate
import taltaRio.CurrencyAdapterItem
import ui.snackbar.showError

/**
 * Written because no file holds it: the sign-up form of [SignUpPresenter], a first-time guest's
 * start screen. The sign-up button sends the e-mail and password with the currency chosen in its
 * list; the
 * app's own checks and the backend's refusal show on the fields or in a snackbar, and once the user
 * is signed up the app starts again from its launcher, which goes on to trading. Its link leads to
 * the sign-in screen with the e-mail and password typed so far. A network's button, where the
 * network is offered, signs up or in through that network.
 */
internal class SignUpFragment : FormSnackbarFragment<SignUpFragment, SignUpPresenter>(
    R.layout.fragment_sign_up,
    PresenterFactory { AppComponent.getInstance().startGraph.signUpPresenter() },
) {

    companion object {
        private const val EMAIL = "email"
        private const val PASSWORD = "password"
        private const val OPENED_FROM = "opened_from"

        fun newInstance(email: String, password: String, openedFrom: String): SignUpFragment =
            SignUpFragment().apply { arguments = bundleOf(EMAIL to email, PASSWORD to password, OPENED_FROM to openedFrom) }
    }

    /** Where the screen was opened from, for the screen's analytics. */
    val openedFrom: String by lazy(SignUpArgumentLookup(this, OPENED_FROM, ""))

    private var binding: FragmentSignUpBinding? = null

    /** Starts a network's sign-up screen (Google, LINE) and hands its result to the presenter. */
    private val socialSignUp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.onActivityResult(it.data) }

    /** The currencies that the account can be opened in; a tap chooses one. */
    private val currencyAdapter by lazy { DelegateAdapter(CurrencyAdapterDelegate(CurrencySelectedFunction(presenter))) }

    override val submitButton: ProgressButton?
        get() = binding?.signUpContent?.signUpButton

    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(binding?.signUpContent?.emailContainer, binding?.signUpContent?.passwordContainer)

    override val allViews: List<View>
        get() = binding?.signUpContent?.run { listOf(emailField, passwordField, logInButton) }.orEmpty()

    override fun getInputField(field: String): TextInputLayout? = when (field) {
        EMAIL -> binding?.signUpContent?.emailContainer
        PASSWORD -> binding?.signUpContent?.passwordContainer
        else -> null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = (SignUpBindFunction(ViewBindingInflater(FragmentSignUpBinding::class.java))(this) as FragmentSignUpBinding)
            .also { binding = it }
        with(binding.signUpContent) {
            emailContainer.hint = getString(R.string.sign_in_email)
            passwordContainer.hint = getString(R.string.sign_in_password)
            signUpButton.setText(R.string.sign_in_sign_up)
            logInButton.setText(R.string.sign_up_log_in)
            if (savedInstanceState == null) {
                emailField.setText(SignUpArgumentLookup(this@SignUpFragment, EMAIL, "")())
                passwordField.setText(SignUpArgumentLookup(this@SignUpFragment, PASSWORD, "")())
            }
            currencyLabel.setText(R.string.sign_up_currency)
            currencyRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            currencyRecyclerView.adapter = currencyAdapter
            signUpButton.setOnClickListener { submitForm() }
            workingRules.setOnClickListener { presenter.openSheet() }
            socialButtons.facebookButton.setOnClickListener { presenter.onFacebookClicked(requireActivity()) }
            socialButtons.googleButton.setOnClickListener { presenter.onGoogleClicked(socialSignUp) }
            socialButtons.lineMeButton.setOnClickListener { presenter.onLineClicked(socialSignUp) }
            logInButton.setOnClickListener {
                AppComponent.getInstance().startGraph.authorizationRouter.replaceScreen(
                    AppStartAlternateScreen("sign_up", emailField.text.toString().trim(), passwordField.text.toString()),
                )
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun performSubmit() {
        val content = requireNotNull(binding).signUpContent
        val email = content.emailField.text.toString().trim()
        val password = content.passwordField.text.toString()
        presenter.onCredentialsChanged(email, password)
        presenter.onSignUpClicked(email, password)
    }

    /** Shows the form's texts; the social networks' block is hidden where no network is offered. */
    fun render(state: SignUpVO) {
        val content = binding?.signUpContent ?: return
        content.signUpOptionLabel.text = state.currencyLabelText
        content.legalDocuments.text = state.logInButtonText
        content.description.text = state.legalDocumentsLinkText
        content.description.movementMethod = LinkMovementMethod.getInstance()
        content.description.isVisible = state.legalDocumentsLinkText.isNotEmpty()
        content.workingRules.isVisible = state.isWorkingRulesVisible
        content.divider.root.isVisible = state.socialButtonsVO.isSocialBlockVisible
        content.socialButtons.root.isVisible = state.socialButtonsVO.isSocialBlockVisible
        content.socialButtons.googleButton.isVisible = state.socialButtonsVO.isGoogleButtonVisible
        content.socialButtons.facebookButton.isVisible = state.socialButtonsVO.isFacebookButtonVisible
        content.socialButtons.lineMeButton.isVisible = state.socialButtonsVO.isLineMeButtonVisible
    }

    /** The currencies that the account can be opened in, the chosen one marked. */
    fun showItems(items: List<CurrencyAdapterItem>) {
        currencyAdapter.submitList(items)
    }

    /** A social network's sign-up failed with [error]. */
    fun showSocialAuthError(error: String) {
        unlockForm()
        requireView().showError(error)
    }

    /** The backend has opened the account: the app goes on as the new user. */
    fun onSignedUp() {
        presenter.completeAuthorization()
    }

    override fun onRefresh() = Unit
}
