/*
 * Drives a profile-editing screen. It loads the profile from the interactor, keeps the last shown
 * copy in currentProfileEditingVO, and pushes data and button states to the attached fragment.
 * Loading countries, refreshing the email and saving all run through launchAsync with one shared
 * exceptionHandler. onViewCreated loads the profile before the birth-date methods can read the
 * lateinit field.
 */
package com.lorremex.trading.modules.profile.edit

import android.os.Bundle
import com.lorremex.trading.R
import app.channel.copyToClipboard
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.datetime.toEpochMillis
import app.logo.ServerTimeProvider
import app.money.MailLauncher
import app.profile.ProfileEditingInteractor
import app.profile.ProfileEditingVO
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.ProfileAnalytics
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.presentation.FormSnackbarPresenter
import diagnostics.Diagnostics
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ProfileEditingPresenter(
    coroutineScopeFactory: ScreenScope,
    private val serverTimeProvider: ServerTimeProvider,
    private val profileEditingInteractor: ProfileEditingInteractor,
    private val profileAnalytics: ProfileAnalytics,
    private val apiErrorProcessor: MailLauncher
) : FormSnackbarPresenter<ProfileEditingPresenter, ProfileEditingFragment>(coroutineScopeFactory) {
    /**
     * ApiErrorException and RequestException are shown on the view and then logged. Anything else is
     * rethrown, so it skips the logError call below.
     */
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> {
                view?.let { fragment ->
                    val errors = apiErrorProcessor.sortErrors(throwable.errors.orEmpty())
                        .map(::addErrorContextMessage)
                    fragment.showErrors(errors)
                }
            }
            is RequestException -> {
                view?.showThrowable(throwable)
            }
            else -> {
                throw throwable
            }
        }
        Diagnostics.logError(throwable)
    }

    /**
     * Assigned only by displayProfile with a non-null value. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentProfileEditingVO: ProfileEditingVO

    private fun addErrorContextMessage(error: Error): Error {
        // The text becomes an empty string when no resource id is returned or no view or context
        // is attached. Any previous errorContextMessage is overwritten.
        val contextMessage = apiErrorProcessor.errorMessageId(error)
            ?.let { resId ->
                view?.context?.getString(resId) ?: ""
            }.orEmpty()
        return error.apply {
            errorContextMessage = contextMessage
        }
    }

    private suspend fun saveProfile(newProfileEditingVO: ProfileEditingVO) {
        // Checked before updateProfile, so analytics records whether the email differs from the
        // stored one before the save.
        val isEmailChanged = profileEditingInteractor.isEmailChanged(newProfileEditingVO.email)
        profileAnalytics.trackSave(view?.source, isEmailChanged)
        profileEditingInteractor.updateProfile(newProfileEditingVO)
    }

    /**
     * A blank birthday gives maxDate. "1990-13-01" fails to parse, is logged and gives maxDate.
     * "1990-05-20" gives that date.
     */
    private fun parseBirthDate(maxDate: LocalDate): LocalDate {
        return currentProfileEditingVO.birthday
            .takeIf(String::isNotBlank)
            ?.let { birthDate ->
                try {
                    LocalDate.parse(birthDate, dateFormatter)
                } catch (e: Exception) {
                    Diagnostics.logError(e)
                    maxDate
                }
            }
            ?: maxDate
    }

    private fun observeCountries() {
        launchAsync(exceptionHandler) {
            view?.showCountries(profileEditingInteractor.getCountries())
        }
    }

    fun updateEmail(email: String) {
        profileAnalytics.trackEmailUpdate(view?.source)

        launchAsync(exceptionHandler) {
            profileEditingInteractor.refreshAndSaveEmailConfirmationTime()
            view?.setEmail(email)
            updateSaveButtonState()
        }
    }

    fun openDocument(id: String) {
        val context = requireNotNull(view).requireContext()
        // The id is used as both the clipboard label and its text. requireNotNull throws if no
        // view is attached.
        context.copyToClipboard(id, id)
        requireNotNull(view).setTransition(R.string.ID_COPIED)
    }

    // Birth Date
    fun onBirthDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear must be 1 to 12. LocalDate.of throws DateTimeException for an impossible
        // date.
        val date = LocalDate.of(year, monthOfYear, dayOfMonth)

        val dateString = date.format(dateFormatter)
        view?.setBirthDate(dateString)

        // Only the in-memory copy changes. Nothing is stored until saveChanges.
        currentProfileEditingVO = currentProfileEditingVO.copy(birthday = dateString)
    }

    fun showBirthDatePicker() {
        val zoneId = ZoneId.systemDefault()
        // Uses server time rather than the device clock, converted to the device's zone.
        val currentInstant = Instant.ofEpochMilli(serverTimeProvider.currentTimeMillis())
        val currentDate = currentInstant.atZone(zoneId).toLocalDate()

        // Selectable range: at least 18 years old, at most 115
        val maxBirthDate = currentDate
            .minusYears(18)
            .minusDays(1)
        val minBirthDate = currentDate
            .minusYears(115)

        view?.setBirthDatePicker(
            selectedDate = parseBirthDate(maxBirthDate),
            limitDates = minBirthDate.toEpochMillis() to maxBirthDate.toEpochMillis(),
        )
    }

    fun saveChanges(newProfileEditingVO: ProfileEditingVO) {
        // If saving throws, the handler takes over and the steps after saveProfile are skipped. On
        // success the profile is read back from the interactor, so both the view and
        // currentProfileEditingVO show stored data.
        launchAsync(exceptionHandler) {
            view?.showSaving()
            saveProfile(newProfileEditingVO)
            view?.onDismissError()

            displayProfile(profileEditingInteractor.createProfileEditingVO())
            updateSaveButtonState()
        }
    }

    fun loadProfile() {
        displayProfile(profileEditingInteractor.createProfileEditingVO())
    }

    fun updateSaveButtonState() {
        // Runs only when the view reports email text.
        view?.emailText?.let { email ->
            val profileVO = profileEditingInteractor.createProfileEditingVO()
            // Enabled only when the stored email is verified and the typed email matches the
            // stored one. A null profile gives false.
            val isSaveEnable = profileVO?.isEmailVerified == true && !profileEditingInteractor.isEmailChanged(email)
            view?.setSaveEnabled(isSaveEnable)
        }
    }

    override fun onViewAttached(view: ProfileEditingFragment) {
        super.onViewAttached(view)
        // Runs on every attach, so countries are fetched again each time the view reattaches.
        observeCountries()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        runWhenAttached { view ->
            profileAnalytics.trackScreen(view.source)
        }
    }

    override fun onViewCreated(view: ProfileEditingFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        loadProfile()
        // Runs after loadProfile so the change check compares against freshly shown data.
        refreshCheckState()
    }

    private fun displayProfile(profileEditingVO: ProfileEditingVO?) {
        // A null profile leaves currentProfileEditingVO unchanged.
        if (profileEditingVO == null) {
            view?.showEmptyProfile()
        } else {
            currentProfileEditingVO = profileEditingVO
            view?.showProfile(profileEditingVO)
        }
    }

    fun refreshCheckState() {
        view?.getProfileEditingVO()?.let { profile ->
            val isChanged = profileEditingInteractor.hasPersonalDataChanged(profile, false) ||
                profileEditingInteractor.isEmailChanged(profile.email)
            view?.setCheckState(isChanged)
        }
    }

    companion object {
        /**
         * One pattern for both parsing and formatting, so birthday strings written by
         * onBirthDateSet parse back in parseBirthDate.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
