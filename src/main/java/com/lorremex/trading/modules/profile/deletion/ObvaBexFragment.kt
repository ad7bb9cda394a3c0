/*
 * A one-field password form on FormSnackbarFragment. The delete button calls the base class's
 * submitForm. The performSubmit override sends the password to the presenter, and lockForm and
 * unlockForm add the button's loading indicator to the base locking. The fragment also supplies
 * the views the base class works with: the input fields, all views, and the lookup from a field
 * name to its TextInputLayout. Everything reads the binding, which exists only between
 * onViewCreated and onDestroyView.
 */
package com.lorremex.trading.modules.profile.deletion

import android.os.Bundle
import android.view.View
import app.account.di.AccountGraph
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentObvaBexBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import mvp.PresenterFactory

/**
 * Written because no file holds it: the profile deletion form of [ObvaBexPresenter]. The user
 * confirms with the account's password; the delete button sends it, and the presenter shows the
 * backend's refusal on the field or in a snackbar.
 */
class ObvaBexFragment : FormSnackbarFragment<ObvaBexFragment, ObvaBexPresenter>(
    R.layout.fragment_obva_bex,
    PresenterFactory { AccountGraph.get().obvaBexPresenter() },
) {
    private var binding: FragmentObvaBexBinding? = null

    // The base class gets no ProgressButton; lockForm and unlockForm here show the delete button's
    // own loading indicator instead.
    override val submitButton: ProgressButton? = null

    // Getters rather than stored lists, so they follow the current binding and are empty without a
    // view.
    override val inputFields: List<TextInputLayout>
        get() = listOfNotNull(binding?.passwordContainer)

    override val allViews: List<View>
        get() = listOfNotNull(binding?.password, binding?.deleteButton)

    // Only the field name "password" maps to a view; any other name, or a missing view, gives
    // null.
    override fun getInputField(field: String): TextInputLayout? = binding?.passwordContainer?.takeIf { field == "password" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentObvaBexBinding.bind(view).also { binding = it }
        binding.label.setText(R.string.delete_profile_label)
        binding.passwordContainer.hint = getString(R.string.delete_profile_password)
        // The delete button has its own nested binding, which holds its label and loading
        // indicator.
        binding.deleteButton.binding.label.setText(R.string.delete_profile_button)
        binding.deleteButton.setOnClickListener { submitForm() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun performSubmit() {
        // requireNotNull throws IllegalArgumentException if this runs without a view.
        presenter.deleteProfile(requireNotNull(binding).password.text.toString())
    }

    override fun lockForm() {
        super.lockForm()
        // The indicator is shown after the base class has locked the form.
        binding?.deleteButton?.binding?.loadingIndicator?.visibility = View.VISIBLE
    }

    override fun unlockForm() {
        super.unlockForm()
        // Hidden again after the base class unlocks the form.
        binding?.deleteButton?.binding?.loadingIndicator?.visibility = View.GONE
    }

    /** Each visit starts from an empty password. */
    fun resetForm() {
        // Null text clears the field.
        binding?.password?.text = null
    }

    // This form has nothing to reload on refresh.
    override fun onRefresh() = Unit
}
