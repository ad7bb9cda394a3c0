package com.lorremex.trading.modules.authorization.signin

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.auth.social.SocialButtonsVO
import kotlinx.coroutines.launch
import app.stories.args.ViewBindingInflater
import auth.screens.SignUpScreen
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSignInBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory
import quadenex.AppComponent
import signin.SignInState
import ui.snackbar.showError as showErrorMessage

/**
 * Written because no file holds it: the sign-in form of [SignInPresenter]. The sign-in button sends
 * the e-mail and password; the backend's refusal shows on the fields or in a snackbar, and once
 * the user is signed in the app starts again from its launcher, which goes on to trading. A
 * network's button, where the network is offered, signs in through that network.
 */
class SignInFragment : FormSnackbarFragment<SignInFragment, SignInPresenter>(
    R.layout.fragment_sign_in,
    PresenterFactory { AppComponent.getInstance().startGraph.signInPresenter() },
) {
    companion object {
        private const val OPENED_FROM = "opened_from"
        private const val EMAIL = "email"
        private const val PASSWORD = "password"

        fun newInstance(openedFrom: String, email: String, password: String): SignInFragment =
            SignInFragment().apply { arguments = bundleOf(OPENED_FROM to openedFrom, EMAIL to email, PASSWORD to password) }
    }

    /** Where the screen was opened from, for the screen's analytics. */
    val openedFrom: String by lazy(SignInArgumentLookup(this, OPENED_FROM, ""))

    private var binding: FragmentSignInBinding? = null

    /** Starts a network's sign-in screen (Google, LINE) and hands its result to the presenter. */
    private val socialSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.handleActivityResult(it.data) }

    override val submitButton: ProgressButton?
        get() = binding?.signInContent?.signInButton

    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(binding?.signInContent?.emailContainer, binding?.signInContent?.passwordContainer)

    override val allViews: List<View>
        get() = binding?.signInContent?.run { listOf(emailField, passwordField, forgotPasswordButton, signUpButton) }.orEmpty()

    override fun getInputField(field: String): TextInputLayout? = when (field) {
        EMAIL -> binding?.signInContent?.emailContainer
        PASSWORD -> binding?.signInContent?.passwordContainer
        else -> null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = (SignInBindFunction(ViewBindingInflater(FragmentSignInBinding::class.java))(this) as FragmentSignInBinding)
            .also { binding = it }
        with(binding.signInContent) {
            emailContainer.hint = getString(R.string.sign_in_email)
            passwordContainer.hint = getString(R.string.sign_in_password)
            signInButton.setText(R.string.sign_in_button)
            forgotPasswordButton.setText(R.string.sign_in_forgot_password)
            signUpButton.setText(R.string.sign_in_sign_up)
            if (savedInstanceState == null) {
                emailField.setText(SignInArgumentLookup(this@SignInFragment, EMAIL, "")())
                passwordField.setText(SignInArgumentLookup(this@SignInFragment, PASSWORD, "")())
            }
            socialButtons.facebookButton.setOnClickListener { presenter.loginWithFacebook(requireActivity()) }
            socialButtons.googleButton.setOnClickListener { presenter.loginWithGoogle(socialSignIn) }
            socialButtons.lineMeButton.setOnClickListener { presenter.loginWithLine(socialSignIn) }
            signInButton.setOnClickListener { submitForm() }
            forgotPasswordButton.setOnClickListener { presenter.recoverPassword(emailField.text.toString().trim()) }
            signUpButton.setOnClickListener {
                AppComponent.getInstance().startGraph.authorizationRouter.replaceScreen(SignUpScreen("log_in"))
            }
        }
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            AppComponent.getInstance().startGraph.socialButtons().assetName().collect(::renderSocialButtons)
        }
    }

    /** The social networks' block shows where any network is offered, with a button for each. */
    private fun renderSocialButtons(buttons: SocialButtonsVO) {
        val content = binding?.signInContent ?: return
        content.divider.root.isVisible = buttons.isSocialBlockVisible
        content.socialButtons.root.isVisible = buttons.isSocialBlockVisible
        content.socialButtons.googleButton.isVisible = buttons.isGoogleButtonVisible
        content.socialButtons.facebookButton.isVisible = buttons.isFacebookButtonVisible
        content.socialButtons.lineMeButton.isVisible = buttons.isLineMeButtonVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun performSubmit() {
        val content = requireNotNull(binding).signInContent
        presenter.signInWithCredentials(content.emailField.text.toString().trim(), content.passwordField.text.toString())
    }

    fun renderState(state: SignInState) {
        if (state == SignInState.SIGNED_IN) presenter.onSignInSuccess()
    }

    /** A social network's sign-in failed with [error]. */
    fun showError(error: String) {
        unlockForm()
        requireView().showErrorMessage(error)
    }

    override fun onRefresh() = Unit
}
