/*
 * Asks for a two-factor code in one of two blocks, the authenticator code or a backup code, and
 * only one of them is shown at a time, depending on the last state the presenter rendered. Each
 * block's link asks the presenter to switch modes. The view does not switch on its own: the new
 * state comes back through render, and that remembered state also decides which field
 * codeContainer returns for submitting and for errors. The credentials and the starting mode come
 * from the arguments. On each resume, recent clipboard text is passed to the presenter, which may
 * call fillAuthCode.
 */
package com.lorremex.trading.modules.authorization.twoFactorAuth

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.channel.onValidClipText
import auth.AuthCredentials
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentTwoFactorAuthBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory
import quadenex.AppComponent
import twofactorauth.TwoFactorAuthMode
import twofactorauth.TwoFactorAuthVO

/**
 * Written because no file holds it: the sign-in's second factor, on its first-commit binding. It
 * asks for the authenticator app's code (filled from a recent clip that holds one) or, switched by
 * the link under the field, a backup code, and sends it with the credentials that the sign-in screen handed on.
 */
class TwoFactorAuthFragment : FormSnackbarFragment<TwoFactorAuthFragment, TwoFactorAuthPresenter>(
    R.layout.fragment_two_factor_auth,
    PresenterFactory { AppComponent.getInstance().startGraph.twoFactorAuthPresenter() },
) {
    companion object {
        private const val CREDENTIALS = "credentials"
        private const val MODE = "two_factor_auth_mode"
        /**
         * CODE is the field name that getInputField accepts, so a field error under this name
         * lands on whichever code field is shown.
         */
        private const val CODE = "code"
        /** How long a copied code is offered to the field (a guess: two of the authenticator's 30-second codes). */
        private const val CLIP_VALID_MS = 60_000L

        fun newInstance(credentials: AuthCredentials, twoFactorAuthMode: TwoFactorAuthMode): TwoFactorAuthFragment =
            TwoFactorAuthFragment().apply { arguments = bundleOf(CREDENTIALS to credentials, MODE to twoFactorAuthMode) }
    }

    // This is public because the presenter reads it when it submits, and it is read once and
    // cached.
    val credentials: AuthCredentials by lazy(FragmentArgumentSupplierTwo(this, CREDENTIALS, null))

    // The mode defaults to AUTH_CODE when the arguments hold none, and the presenter reads it only
    // on the first creation to set the view model's starting mode.
    val twoFactorAuthMode: TwoFactorAuthMode by lazy(FragmentArgumentSupplier(this, MODE, TwoFactorAuthMode.AUTH_CODE))

    private var binding: FragmentTwoFactorAuthBinding? = null

    // render stores this before it checks the binding, so the latest state is kept even while
    // there is no view.
    private var viewState: TwoFactorAuthVO? = null

    override val submitButton: ProgressButton?
        get() = binding?.continueButton

    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(codeContainer())

    // Both code fields and the button are listed whether or not their block is visible.
    override val allViews: List<View>
        get() = listOfNotNull(binding?.authCodeContent?.authCodeField, binding?.backupCodeContent?.backupCodeField, binding?.continueButton)

    // Any name other than CODE gives null, and CODE gives the container of the block that is
    // currently shown.
    override fun getInputField(field: String): TextInputLayout? = codeContainer()?.takeIf { field == CODE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentTwoFactorAuthBinding.bind(view).also { binding = it }
        binding.toolbar.setTitle(R.string.two_factor_auth_title)
        binding.continueButton.setText(R.string.two_factor_auth_continue)
        binding.authCodeContent.authCodeContainer.hint = getString(R.string.two_factor_auth_code_hint)
        binding.backupCodeContent.backupCodeContainer.hint = getString(R.string.two_factor_auth_backup_code_hint)
        binding.continueButton.setOnClickListener { submitForm() }
        binding.helpButton.setOnClickListener { presenter.openHelpCenter() }
        // These links only ask the presenter to switch modes, and the blocks change visibility
        // only when the resulting state reaches render.
        binding.authCodeContent.useBackupCodeButton.setOnClickListener { presenter.setAuthMode(TwoFactorAuthMode.BACKUP_CODE) }
        binding.backupCodeContent.useAuthCodeButton.setOnClickListener { presenter.setAuthMode(TwoFactorAuthMode.AUTH_CODE) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a code copied in another app is picked up when the user
        // returns, as long as the clip falls within the 60 000 ms limit. ClipboardCodeFunction
        // passes the text to the presenter.
        requireContext().onValidClipText(CLIP_VALID_MS, ClipboardCodeFunction(presenter))
    }

    fun fillAuthCode(code: String) {
        // Only the authenticator field is filled, and nothing happens while the view is gone.
        binding?.authCodeContent?.authCodeField?.setText(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun render(state: TwoFactorAuthVO) {
        viewState = state
        val binding = binding ?: return
        // GONE, not INVISIBLE, so a hidden block takes up no space.
        binding.helpButton.visibility = if (state.isHelpButtonVisible) View.VISIBLE else View.GONE
        binding.authCodeContent.root.visibility = if (state.isAuthCodeContentVisible) View.VISIBLE else View.GONE
        binding.backupCodeContent.root.visibility = if (state.isBackupCodeContentVisible) View.VISIBLE else View.GONE
        binding.authCodeContent.useBackupCodeButton.text = state.useBackupCodeButtonText
        binding.backupCodeContent.useAuthCodeButton.text = state.useAuthCodeButtonText
    }

    override fun performSubmit() {
        // Surrounding spaces are trimmed, so " 123456 " is sent as "123456", and a missing field
        // or text is sent as an empty string.
        presenter.submitCode(codeContainer()?.editText?.text?.toString().orEmpty().trim())
    }

    // Before the first render viewState is null, so the authenticator container is used. The
    // backup container is used only when the state shows the backup block.
    private fun codeContainer(): TextInputLayout? =
        if (viewState?.isBackupCodeContentVisible == true) binding?.backupCodeContent?.backupCodeContainer else binding?.authCodeContent?.authCodeContainer

    override fun onRefresh() = Unit
}
