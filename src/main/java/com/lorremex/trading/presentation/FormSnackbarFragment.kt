/*
 * A base fragment for forms built from text input fields: it checks that each field is filled,
 * sends the form through performSubmit, and routes server errors either to a matching field or to
 * one snackbar. The locked flag lives in this class, is saved under "is_locked" and is reapplied
 * after state restore, because recreated views start enabled. submitForm locks the form only after
 * validation passes and performSubmit is called. Every error path unlocks it again. Each EditText
 * holds at most one error-clearing watcher at a time, tracked through a weak map.
 */
package com.lorremex.trading.presentation

import android.os.Bundle
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.data.types.Error
import androidx.core.text.HtmlCompat
import com.lorremex.trading.modules.loadable.content.LoadableContentFragment
import app.stories.scope.FormView
import app.payments.model.ErrorLocalizer as ErrorMapper
import extensions.editTextOf
import app.ui.textview.hideKeyboardInActivity
import app.ui.textview.trimmedText
import mvp.PresenterFactory
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.WeakHashMap
import com.lorremex.trading.R
import ui.snackbar.showError as showErrorMessage
import ui.snackbar.showErrorRes
import watchers.ErrorClearingWatcher

abstract class FormSnackbarFragment<Self : FormSnackbarFragment<Self, P>, P : FormSnackbarPresenter<P, Self>>(contentLayoutId: Int, presenterFactory: PresenterFactory<P>) : LoadableContentFragment<P>(contentLayoutId, presenterFactory), FormView {
    companion object

    private val requiredMessage: String by lazy { requireContext().getString(R.string.base_error_required_field) }
    private val errorMapper: ErrorMapper by lazy { ErrorMapper(requireContext()) }

    // Watcher currently attached to each field's EditText, so it can be replaced instead of stacked.
    private val textWatchers: MutableMap<EditText, WeakReference<TextWatcher>> = WeakHashMap()

    private var locked = false

    protected val isLocked: Boolean
        get() = locked

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle means a fresh screen, so the form starts unlocked.
        locked = savedInstanceState != null && savedInstanceState.getBoolean("is_locked")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("is_locked", locked)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs after the views get their saved state back, so each field gets its watcher again
        // and the disabled state is restored on the new views.
        inputFields
            .forEach(::attachErrorWatcher)
        if (locked) {
            lockForm()
        }
    }

    open fun onDismissError() {
        unlockForm()
    }

    /**
     * The loadable-content view switches do nothing here, so the form stays visible whatever the
     * load state is.
     */
    protected override fun showDataView() {
    }

    protected override fun showEmptyView() {
    }

    protected override fun showErrorView() {
    }

    protected override fun showLoadingView() {
    }

    open fun showThrowable(throwable: Throwable) {
        unlockForm()
        // This compares exact classes, so a subclass of UnknownHostException gets the generic
        // title rather than the no-internet message.
        val resId = when (throwable::class.java) {
            UnknownHostException::class.java -> R.string.base_error_no_internet
            else -> R.string.base_error_title
        }
        requireView().showErrorRes(resId)
    }

    open fun showErrors(errors: List<Error>) {
        unlockForm()

        // An empty error list still shows a generic snackbar, so the failure is never silent.
        if (errors.isEmpty()) {
            requireView().showErrorRes(R.string.base_error_title)
            return
        }

        showFieldErrors(errors)
    }

    open fun showFieldError(field: String, errorRes: Int) {
        unlockForm()

        // If the name matches no input, nothing is shown, but the form has already been unlocked.
        getInputField(field)?.let { input ->
            val message = requireContext().getString(errorRes)
            showError(input, message)
        }
    }

    /** Sends the validated form; the form is locked while it goes. */
    protected abstract fun performSubmit()

    fun submitForm() {
        if (validateFields()) {
            activity?.hideKeyboardInActivity()
            performSubmit()
            // The form is locked only after validation passes. A form that fails validation stays
            // editable.
            lockForm()
        }
    }

    fun validateFields(): Boolean {
        var isValid = true

        // Every field is checked, without stopping at the first one that is empty. With fields A
        // empty, B filled and C empty, both A and C show the required message, focus ends on C and
        // the result is false.
        for (field in inputFields) {
            if (field.editTextOf.trimmedText().isEmpty()) {
                showError(field, requiredMessage)
                field.editTextOf.requestFocus()
                isValid = false
            } else {
                field.setErrorEnabled(false)
            }

            // This runs on every validation. attachErrorWatcher removes the earlier watcher first,
            // so repeated submits do not stack watchers.
            attachErrorWatcher(field)
        }

        return isValid
    }

    open fun lockForm() {
        locked = true

        allViews.forEach { view -> view.isEnabled = false }
        submitButton?.setLoadingState(true)
    }

    open fun unlockForm() {
        locked = false

        allViews.forEach { view -> view.isEnabled = true }
        submitButton?.setLoadingState(false)
    }

    private fun attachErrorWatcher(field: TextInputLayout) {
        val editText = field.editTextOf
        removeErrorWatcher(editText)

        val watcher = createErrorWatcher(field)
        textWatchers[editText] = WeakReference(watcher)
        editText.addTextChangedListener(watcher)
    }

    private fun removeErrorWatcher(editText: EditText) {
        // Only a watcher that is still reachable through its weak reference is removed and dropped
        // from the map.
        textWatchers[editText]?.get()?.let { watcher ->
            editText.removeTextChangedListener(watcher)
            textWatchers.remove(editText)
        }
    }

    private fun createErrorWatcher(field: TextInputLayout): TextWatcher {
        return ErrorClearingWatcher(field.editTextOf, field)
    }

    private fun showFieldErrors(errors: List<Error>) {
        val localizedErrors = errorMapper.localizeErrors(errors)
        val snackbarMessages = mutableListOf<String>()

        // Errors bound to a known field go to that field; the rest are shown together in a snackbar.
        localizedErrors.forEach { error ->
            val field = error.errorField
            // A null errorField, or a name with no matching input, sends the message to the
            // snackbar list instead.
            val targetInput = field?.let { input -> getInputField(input) }

            if (targetInput != null) {
                showError(targetInput, error.errorMessage.orEmpty())
            } else {
                snackbarMessages += error.errorMessage.orEmpty()
            }
        }

        if (snackbarMessages.isNotEmpty()) {
            // Unmatched messages share one snackbar, one per line. For example, "Server busy" and
            // "Try later" appear as two lines.
            requireView().showErrorMessage(snackbarMessages.joinToString(separator = "\n"))
        }
    }

    private fun showError(input: TextInputLayout, errorMessage: String) {
        // A blank message leaves the field's current error state unchanged.
        if (errorMessage.isNotBlank()) {
            input.isErrorEnabled = true
            // The message is parsed as HTML, so markup in localized errors is rendered as styled
            // text.
            input.error = HtmlCompat.fromHtml(errorMessage, 0, null, null)
        }
    }
}
