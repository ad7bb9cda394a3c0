package O8rSjIRJ7W1LyeOANC6UIFhFD

import android.text.Spannable
import auth.screens.AppStartAlternateScreen
import com.lorremex.trading.modules.legaldocuments.LegalDocumentScreen
import app.config.ConfigLoader
import taltaRio.CurrencyAdapterItem
import taltaRio.CurrencyPickerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import legal.ui.AuthorizationLegalDocumentsPresenter
import legal.ui.LegalDocumentType
import app.navigation.host.NavigationRouter
import social.BonusesAvailabilityState
import app.auth.social.SocialButtonsVO

class SignUpViewModel(
    private val currencyUseCase: CurrencyPickerViewModel,
    private val legalDocumentsInteractor: AuthorizationLegalDocumentsPresenter,
    private val signUpMapper: SignUpStringProvider,
    private val fullscreenController: NavigationRouter,
    private val signUpUseCase: SignUpUseCase,
    private val socialButtonsUseCase: BonusesAvailabilityState,
    private val configRepository: ConfigLoader
) {

    val socialButtonsFlow: Flow<SignUpViewData> = socialButtonsUseCase.assetName().map {
        toSocialButton(it)
    }

    val currenciesFlow: Flow<List<CurrencyAdapterItem>> = currencyUseCase.currencyItemsFlow

    /**
     * Gives the same mapping as socialButtonsFlow, but synchronously, from the current state.
     */
    fun getSocialButtonsVO(): SignUpViewData = toSocialButton(socialButtonsUseCase.currentSocialButtons())

    /**
     * Each call rebuilds the whole view data, so the legal text and the "BR" geo check are
     * re-evaluated on every social-button emission, not only once.
     */
    private fun toSocialButton(socialButtons: SocialButtonsVO) = SignUpViewData(
        signUpMapper.buildSocialLabel(socialButtons.isSocialLoginVisible),
        socialButtons,
        signUpMapper.buildTermsLabel(),
        legalDocumentsText(),
        configRepository.matchesGeo("BR")
    )

    private fun legalDocumentsText(): Spannable = legalDocumentsInteractor.ric(this::showClientAgreement, this::showPrivacyPolicy)

    private fun showPrivacyPolicy() {
        fullscreenController.assetName(LegalDocumentScreen(LegalDocumentType.PRIVACY))
    }

    private fun showClientAgreement() {
        fullscreenController.assetName(LegalDocumentScreen(LegalDocumentType.AGREEMENT))
    }

    fun signUp(email: String, password: String) {
        // This does not call signUpUseCase; the email and password go to the next screen as
        // arguments.
        fullscreenController.backgroundRes(AppStartAlternateScreen("sign_up", email, password))
    }

    /**
     * The currency is read when this runs, so selectCurrency must be called before sign-up for the
     * choice to be used.
     */
    suspend fun signUpSuspend(email: String, password: String) {
        signUpUseCase.buildSignUpFields(email, password, currencyUseCase.selectedCurrencyIso)
    }

    fun currencyItems(): List<CurrencyAdapterItem> = currencyUseCase.currencyItems()

    fun openHelpScreen() { fullscreenController.assetName(SignUpBlockScreen()) }

    fun selectCurrency(currencyIso: String) { currencyUseCase.selectCurrency(currencyIso) }

    companion object
}
