package com.lorremex.trading.modules.authorization.signup.social.password

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import auth.SocialCredentials
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSocialAuthPasswordInputBinding
import com.lorremex.trading.modules.authorization.signup.social.currency.ArgumentLoader
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import app.fragment.ktx.finishActivityAffinity
import mvp.PresenterFactory
import quadenex.AppComponent

/**
 * Written because no file holds it: the social sign-in's password step of
 * [SocialAuthPasswordInputPresenter]. The network's user types the password of the account that the
 * network's e-mail names; once the backend has signed it in, the app starts again as that user.
 */
class SocialAuthPasswordInputFragment : FormSnackbarFragment<SocialAuthPasswordInputFragment, SocialAuthPasswordInputPresenter>(
    R.layout.fragment_social_auth_password_input,
    PresenterFactory { AppComponent.getInstance().startGraph.socialPasswordPresenter() },
) {

    companion object {
        private const val CREDENTIALS = "credentials"
        private const val PASSWORD = "password"

        fun newInstance(credentials: SocialCredentials): SocialAuthPasswordInputFragment =
            SocialAuthPasswordInputFragment().apply { arguments = bundleOf(CREDENTIALS to credentials) }
    }

    private val credentials: SocialCredentials by lazy(ArgumentLoader(this, CREDENTIALS, null))

    private var binding: FragmentSocialAuthPasswordInputBinding? = null

    /** The password typed so far, or null while the form has no view. */
    val password: String?
        get() = binding?.passwordField?.text?.toString()

    override val submitButton: ProgressButton?
        get() = binding?.continueButton

    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(binding?.passwordContainer)

    override val allViews: List<View>
        get() = listOfNotNull(binding?.passwordField)

    override fun getInputField(field: String): TextInputLayout? = if (field == PASSWORD) binding?.passwordContainer else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSocialAuthPasswordInputBinding.bind(view).also { binding = it }
        binding.passwordContainer.hint = getString(R.string.sign_in_password)
        binding.passwordField.doAfterTextChanged { presenter.updateSubmitEnabled() }
        binding.continueButton.setText(R.string.social_auth_continue)
        binding.continueButton.setOnClickListener { submitForm() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun performSubmit() = presenter.signIn(credentials, password.orEmpty())

    fun setSubmitEnabled(isSubmitEnabled: Boolean) {
        binding?.continueButton?.isEnabled = isSubmitEnabled
    }

    /** The backend has signed the user in: the app goes on as that user. */
    override fun onDismissError() {
        super.onDismissError()
        presenter.showSplashScreen()
    }

    fun onSplashScreenShown() = finishActivityAffinity()

    override fun onRefresh() = Unit
}
