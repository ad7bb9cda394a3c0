/*
 * Backs a sign-up screen by turning the social-button state into a SignUpVO view object, both as a
 * flow and on demand. Each view object holds the labels, the buttons, a legal-documents span and a
 * geo flag. Navigation goes through the router: legal-document links open document screens, signUp
 * replaces the current screen, and the help screen opens a block screen. Currency choice is handed
 * to the currency picker, and signUpSuspend sends its selected ISO code with the credentials.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import android.text.Spannable
import auth.screens.AppStartAlternateScreen
import com.lorremex.trading.modules.legaldocuments.LegalDocumentsScreen as LegalDocumentScreen
import app.config.StatusUseCase as ConfigLoader
import taltaRio.CurrencyAdapterItem
import taltaRio.CurrencyPickerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import legal.ui.AuthorizationLegalDocumentsPresenter
import legal.ui.LegalDocumentType
import app.navigation.host.NavigationRouter
import app.auth.social.BonusesAvailabilityState
import app.auth.social.SocialButtonsVO
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpVO as SignUpViewData

internal class SignUpViewModel(
    private val currencyUseCase: CurrencyPickerViewModel,
    private val legalDocumentsInteractor: AuthorizationLegalDocumentsPresenter,
    private val signUpMapper: SignUpStringProvider,
    private val fullscreenController: NavigationRouter,
    private val signUpUseCase: SignUpUseCase,
    private val socialButtonsUseCase: BonusesAvailabilityState,
    private val configRepository: ConfigLoader
) {

    /**
     * Each value emitted by assetName() is mapped to a new view object, so the labels and legal
     * text are rebuilt on every emission.
     */
    val socialButtonsFlow: Flow<SignUpViewData> = socialButtonsUseCase.assetName().map {
        toSocialButton(it)
    }

    val currenciesFlow: Flow<List<CurrencyAdapterItem>> = currencyUseCase.adaptedListItemsFlow

    fun getSocialButtonsVO(): SignUpViewData = toSocialButton(socialButtonsUseCase.currentSocialButtons())

    /**
     * Arguments follow SignUpVO's constructor order: a social label that depends on whether the
     * social block is visible, the buttons, the terms label, the legal text, then the result of
     * matchesGeo("BR").
     */
    private fun toSocialButton(socialButtons: SocialButtonsVO) = SignUpViewData(
        signUpMapper.buildSocialLabel(socialButtons.isSocialBlockVisible),
        socialButtons,
        signUpMapper.buildTermsLabel(),
        legalDocumentsText(),
        configRepository.matchesGeo("BR")
    )

    /**
     * The two navigation functions are passed as callbacks, so tapping the matching part of the
     * returned span opens the agreement or the privacy policy.
     */
    private fun legalDocumentsText(): Spannable = legalDocumentsInteractor.ric(this::showClientAgreement, this::showPrivacyPolicy)

    private fun showPrivacyPolicy() {
        fullscreenController.openScreen(LegalDocumentScreen(LegalDocumentType.PRIVACY))
    }

    private fun showClientAgreement() {
        fullscreenController.openScreen(LegalDocumentScreen(LegalDocumentType.AGREEMENT))
    }

    fun signUp(email: String, password: String) {
        // replaceScreen swaps this screen out instead of stacking the next one on top, and passes
        // the "sign_up" tag and credentials along.
        fullscreenController.replaceScreen(AppStartAlternateScreen("sign_up", email, password))
    }

    suspend fun signUpSuspend(email: String, password: String) {
        // The currency ISO is read from the picker when this runs, not when the screen opened.
        signUpUseCase.signUp(email, password, currencyUseCase.getSelectedCurrencyIso())
    }

    // Written: the form hands over its credentials as they change; nothing here reads them (the
    // sign-up takes them as arguments).
    fun updateCredentials(email: String, password: String) = Unit

    // Written: where the auth config has sign-up off, the presenter's alternative sign-up is the
    // help screen (sign-up is unavailable; the support address opens an account).
    fun openAlternativeSignUp() = openHelpScreen()

    fun currencyItems(): List<CurrencyAdapterItem> = currencyUseCase.currencyAdapterItems

    fun openHelpScreen() { fullscreenController.openScreen(SignUpBlockScreen()) }

    fun selectCurrency(currencyIso: String) { currencyUseCase.selectCurrency(currencyIso) }

    companion object
}
