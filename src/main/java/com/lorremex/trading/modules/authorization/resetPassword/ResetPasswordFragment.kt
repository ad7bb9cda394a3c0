/*
 * A form fragment with one e-mail field and a submit button, built on FormSnackbarFragment, with
 * its presenter taken from the app component's start graph. newInstance stores the prefilled
 * e-mail and the origin in the arguments. onViewCreated binds the layout, fills the field on first
 * creation only, and wires text changes to the presenter's enable check and the button to
 * submitForm; performSubmit then sends the trimmed e-mail. The binding exists only between
 * onViewCreated and onDestroyView, so every accessor goes through it as nullable and yields null,
 * an empty list or an empty string when no view exists.
 */
package com.lorremex.trading.modules.authorization.resetPassword

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentResetPasswordBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory
import quadenex.AppComponent
import ui.snackbar.SnackbarType
import ui.snackbar.showSnackbarRes

/**
 * Written because no file holds it: the password reset form of [ResetPasswordPresenter]. The
 * button, enabled once an e-mail is typed, asks the backend to mail a reset link; its refusal shows
 * on the field or in a snackbar, its acceptance in a snackbar.
 */
class ResetPasswordFragment : FormSnackbarFragment<ResetPasswordFragment, ResetPasswordPresenter>(
    R.layout.fragment_reset_password,
    PresenterFactory { AppComponent.getInstance().startGraph.resetPasswordPresenter() },
) {
    companion object {
        /**
         * Serves both as the argument key and as the field name that getInputField accepts.
         */
        private const val EMAIL = "email"
        private const val OPENED_FROM = "opened_from"

        fun newInstance(email: String, openedFrom: String): ResetPasswordFragment =
            ResetPasswordFragment().apply { arguments = bundleOf(EMAIL to email, OPENED_FROM to openedFrom) }
    }

    /** Where the screen was opened from, for the screen's analytics. */
    val openedFrom: String by lazy { requireArguments().getString(OPENED_FROM).orEmpty() }

    private var binding: FragmentResetPasswordBinding? = null

    override val submitButton: ProgressButton?
        get() = binding?.emailMeButton

    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(binding?.emailContainer)

    override val allViews: List<View>
        get() = listOfNotNull(binding?.emailField, binding?.emailMeButton)

    // Only the field name "email" maps to the container; any other name gives null.
    override fun getInputField(field: String): TextInputLayout? = binding?.emailContainer?.takeIf { field == EMAIL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is stored before super.onViewCreated runs at the end, so the overridden
        // getters already return views if the base class reads them there.
        val binding = FragmentResetPasswordBinding.bind(view).also { binding = it }
        binding.toolbar.setTitle(R.string.reset_password_title)
        binding.emailContainer.hint = getString(R.string.sign_in_email)
        binding.emailMeButton.setText(R.string.reset_password_button)
        // Prefilled only on a fresh creation, so after recreation the field keeps its restored
        // text; a null argument leaves the field empty.
        if (savedInstanceState == null) binding.emailField.setText(requireArguments().getString(EMAIL))
        // Each edit asks the presenter to recheck whether the button may be enabled.
        binding.emailField.doAfterTextChanged { presenter.updateSubmitEnabled() }
        binding.emailMeButton.setOnClickListener { submitForm() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is gone, so the fragment holds no views past it; afterwards
        // emailText returns "" and setSubmitEnabled does nothing.
        binding = null
    }

    override fun performSubmit() {
        presenter.requestPasswordReset(emailText().trim())
    }

    fun emailText(): String = binding?.emailField?.text?.toString().orEmpty()

    fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.emailMeButton?.isEnabled = isEnabled
    }

    /** The reset link is on its way. */
    override fun onDismissError() {
        super.onDismissError()
        requireView().showSnackbarRes(SnackbarType.SUCCESS, R.string.reset_password_sent)
    }

    // The form has no refresh action, so this does nothing.
    override fun onRefresh() = Unit
}
