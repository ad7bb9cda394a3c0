/*
 * An editable profile form on FormSnackbarFragment, driven by a presenter from AccountGraph.
 * showProfile fills the fields and remembers the profile as shownProfile. From then on, text
 * changes ask the presenter to recheck the form, and it answers through setCheckState to enable
 * saving. getProfileEditingVO copies shownProfile with the current field values, and performSubmit
 * hands that copy to saveChanges. The country list, the birth date picker and e-mail confirmation
 * use further presenter calls and view methods.
 */
package com.lorremex.trading.modules.profile.edit

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.account.di.AccountGraph
import app.profile.ProfileEditingVO
import com.google.android.material.textfield.TextInputLayout
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Country
import com.lorremex.trading.databinding.FragmentProfileEditingBinding
import com.lorremex.trading.presentation.FormSnackbarFragment
import com.lorremex.trading.views.components.buttons.ProgressButton
import java.time.LocalDate
import mvp.PresenterFactory
import ui.snackbar.showInfoRes

/**
 * Written because no file holds it: the profile editing form of [ProfileEditingPresenter]. It
 * shows the user's id (a tap copies it), names, birth date, country and e-mail; saving sends the
 * changed values, and a changed e-mail has to be confirmed before it can be saved.
 */
class ProfileEditingFragment : FormSnackbarFragment<ProfileEditingFragment, ProfileEditingPresenter>(
    R.layout.fragment_profile_editing,
    PresenterFactory { AccountGraph.get().profileEditingPresenter() },
) {
    private var binding: FragmentProfileEditingBinding? = null

    // The last profile given to showProfile. It stays null until then, which keeps the text
    // watchers quiet and makes getProfileEditingVO return null.
    private var shownProfile: ProfileEditingVO? = null

    // The list behind the country dropdown, used to turn the chosen country name back into a
    // Country.
    private var countries: List<Country> = emptyList()

    /** Where the screen was opened from, for the analytics. */
    val source: String? get() = arguments?.getString(ARG_SOURCE)

    // The e-mail field's current text; null without a view.
    val emailText: String? get() = binding?.email?.text?.toString()

    // A getter, so the base class sees the current view's save button, or null without a view.
    override val submitButton: ProgressButton? get() = binding?.saveBtn

    // The birthday and country containers are not in this list, though getInputField still returns
    // them.
    override val inputFields: List<TextInputLayout>
        get() = binding?.let { listOf(it.firstNameContainer, it.lastNameContainer, it.emailContainer) }.orEmpty()

    override val allViews: List<View>
        get() = binding?.let { listOf(it.firstName, it.lastName, it.birthday, it.country, it.email) }.orEmpty()

    // Maps a backend field name to its container, so an error for that field can be shown there.
    // Unknown names and a missing view give null.
    override fun getInputField(field: String): TextInputLayout? = binding?.let {
        when (field) {
            "first_name" -> it.firstNameContainer
            "last_name" -> it.lastNameContainer
            "birthday" -> it.birthdayContainer
            "country" -> it.countryContainer
            "email" -> it.emailContainer
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentProfileEditingBinding.bind(view).also { binding = it }
        binding.firstNameContainer.hint = getString(R.string.profile_first_name)
        binding.lastNameContainer.hint = getString(R.string.profile_last_name)
        binding.birthdayContainer.hint = getString(R.string.profile_birthday)
        binding.countryContainer.hint = getString(R.string.profile_country)
        binding.emailContainer.hint = getString(R.string.profile_email)
        binding.saveBtn.text = getString(R.string.profile_save)
        // Does nothing until a profile is shown, because the id comes from shownProfile.
        binding.idButton.root.setOnClickListener { shownProfile?.let { presenter.openDocument(it.id) } }
        binding.birthday.setOnClickListener { presenter.showBirthDatePicker() }
        // Sends the e-mail field's current text for confirmation; without a view nothing is sent.
        binding.confirmEmailButton.setOnClickListener { emailText?.let(presenter::updateEmail) }
        binding.saveBtn.setOnClickListener { submitForm() }
        // The birthday field has no watcher, so setBirthDate does not trigger a recheck.
        listOf(binding.firstName, binding.lastName, binding.country, binding.email).forEach { field ->
            field.doAfterTextChanged { if (shownProfile != null) presenter.refreshCheckState() }
        }
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated. The field named in ARG_FOCUSED_FIELD, such as "email",
        // takes focus; an unknown name is ignored.
        arguments?.getString(ARG_FOCUSED_FIELD)?.let { getInputField(it)?.requestFocus() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun performSubmit() {
        // Nothing is sent before a profile is shown.
        getProfileEditingVO()?.let(presenter::saveChanges)
    }

    // A refresh reloads the profile through the presenter.
    override fun onRefresh() = presenter.loadProfile()

    fun showProfile(profile: ProfileEditingVO) {
        val binding = binding ?: return
        shownProfile = profile
        // Replaces the error view with the form.
        binding.errorView.isVisible = false
        binding.settingsContainer.isVisible = true
        binding.idButton.idTextTiles.setLabelText(getString(R.string.profile_id))
        binding.idButton.idTextTiles.setContentText(profile.id)
        binding.firstName.setText(profile.firstName)
        binding.lastName.setText(profile.lastName)
        binding.birthday.setText(profile.birthday)
        // The false argument turns off filtering, so setting the name does not open the dropdown.
        binding.country.setText(profile.countryName, false)
        binding.email.setText(profile.email)
        // Locked personal data disables the names and birth date; country and e-mail stay
        // editable.
        listOf(binding.firstName, binding.lastName, binding.birthday).forEach { it.isEnabled = !profile.isPersonalDataLocked }
        binding.confirmEmailViews.isVisible = !profile.isEmailVerified
        // The confirm views show for an unverified e-mail, but the button there may still be
        // disabled.
        binding.confirmEmailButton.isEnabled = profile.isEmailVerificationAvailable
        // Ends with saving disabled, after any rechecks the fills above set off.
        setCheckState(false)
    }

    fun showEmptyProfile() {
        val binding = binding ?: return
        binding.settingsContainer.isVisible = false
        binding.errorView.isVisible = true
    }

    fun showCountries(countries: List<Country>) {
        this.countries = countries
        // The dropdown shows names only, and the Country list is kept to map a chosen name back.
        // Without a view the list is still stored for later lookups.
        binding?.country?.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, countries.map { it.name }))
    }

    /** The form's values over the shown profile; null before a profile is shown. */
    fun getProfileEditingVO(): ProfileEditingVO? {
        val binding = binding ?: return null
        val profile = shownProfile ?: return null
        val countryName = binding.country.text.toString()
        // Matched by exact name; a text that matches no country keeps the profile's own ISO and
        // name. Example: "France" in the list gives that Country's iso and name, while "Fr" keeps
        // the stored ones.
        val country = countries.firstOrNull { it.name == countryName }
        // Names and e-mail are trimmed, and the birthday is taken as shown. All other fields, such
        // as id, come from the shown profile.
        return profile.copy(
            firstName = binding.firstName.text.toString().trim(),
            lastName = binding.lastName.text.toString().trim(),
            birthday = binding.birthday.text.toString(),
            email = binding.email.text.toString().trim(),
            countryIso = country?.iso ?: profile.countryIso,
            countryName = country?.name ?: profile.countryName,
        )
    }

    fun setEmail(email: String) {
        binding?.email?.setText(email)
    }

    fun setBirthDate(date: String) {
        binding?.birthday?.setText(date)
    }

    fun setBirthDatePicker(selectedDate: LocalDate, limitDates: Pair<Long, Long>) {
        // DatePickerDialog months run from 0 to 11, so the picker opens with monthValue - 1, and
        // the chosen month is sent back with + 1. Example: March is 3 in LocalDate, 2 in the
        // picker, and 3 again in onBirthDateSet.
        DatePickerDialog(requireContext(), { _, year, month, day -> presenter.onBirthDateSet(year, month + 1, day) },
            selectedDate.year, selectedDate.monthValue - 1, selectedDate.dayOfMonth).apply {
            // DatePicker bounds are milliseconds since the epoch; first is the earliest selectable
            // date, second the latest.
            datePicker.minDate = limitDates.first
            datePicker.maxDate = limitDates.second
        }.show()
    }

    // Saving locks the form through the base class.
    fun showSaving() = lockForm()

    fun setSaveEnabled(enabled: Boolean) {
        binding?.saveBtn?.isEnabled = enabled
    }

    /** Saving is offered only while the form differs from the stored profile. */
    fun setCheckState(changed: Boolean) = setSaveEnabled(changed)

    // Shows the given message resource as an info snackbar on the view.
    fun setTransition(messageRes: Int) = requireView().showInfoRes(messageRes)

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_FOCUSED_FIELD = "focused_field"

        // Either value may be null; the getters then read null, so the source is null and no field
        // takes focus.
        fun newInstance(from: String?, focusedField: String?) = ProfileEditingFragment().apply {
            arguments = bundleOf(ARG_SOURCE to from, ARG_FOCUSED_FIELD to focusedField)
        }
    }
}
