package interactor

import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpStringProvider
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpUseCase
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpVO
import app.auth.social.SocialButtonsVO
import app.config.StatusUseCase as ConfigLoader
import app.navigation.host.NavigationRouter
import auth.screens.AppStartAlternateScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import taltaRio.CurrencyAdapterItem
import taltaRio.CurrencyPickerViewModel

/**
 * Written because no file holds it: the sign-up form's data for [SignUpPresenter]. The first
 * commit's SignUpViewModel plays the same part under other member names, but its legal-document
 * links need classes that no file holds, so it stays out. The form's currencies are the auth
 * config's (the picker keeps the choice); a sign-up goes through [SignUpUseCase] with the e-mail,
 * the password and the chosen currency. Where the auth config turns sign-up off, the credentials
 * typed so far go on to the sign-in screen instead.
 */
internal class SignUpInteractor(
    private val currencyPicker: CurrencyPickerViewModel,
    private val signUpUseCase: SignUpUseCase,
    private val signUpStrings: SignUpStringProvider,
    private val configLoader: ConfigLoader,
    private val router: NavigationRouter,
) {
    private var email = ""
    private var password = ""

    private val state = MutableStateFlow(buildState())

    /** The form's texts. No social network's sign-in SDK is in the build, so no network is offered. */
    private fun buildState() = SignUpVO(
        signUpStrings.buildSocialLabel(false),
        SocialButtonsVO(false, false, false, false),
        signUpStrings.buildTermsLabel(),
        "",
        // The working rules are shown to Brazil's users; before the platform config has loaded, to none.
        runCatching { configLoader.matchesGeo("BR") }.getOrDefault(false),
    )

    fun stateFlow(): Flow<SignUpVO> = state

    fun currentState(): SignUpVO = state.value

    fun itemsFlow(): Flow<List<CurrencyAdapterItem>> = currencyPicker.adaptedListItemsFlow

    fun currentItems(): List<CurrencyAdapterItem> = currencyPicker.currencyAdapterItems

    fun selectItem(currencyIso: String) = currencyPicker.selectCurrency(currencyIso)

    fun updateCredentials(email: String, password: String) {
        this.email = email
        this.password = password
    }

    suspend fun signUp(email: String, password: String) {
        signUpUseCase.signUp(email, password, currencyPicker.getSelectedCurrencyIso())
    }

    fun openAlternativeSignUp() {
        router.replaceScreen(AppStartAlternateScreen("sign_up", email, password))
    }
}
