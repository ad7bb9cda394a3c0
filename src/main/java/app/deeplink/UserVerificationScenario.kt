/*
 * A deep link handler that is enabled when the verification availability source reports true. When
 * handled, it shows a new verification screen in the account tab.
 */
package app.deeplink

import app.coroutines.awaitValue
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.verification.usecase.UserVerificationAvailabilityUseCase
import app.verification.usecase.VerificationScreen
import com.lorremex.trading.data.types.ParsedLink

class UserVerificationScenario(
  private val userVerificationAvailabilityUseCase: UserVerificationAvailabilityUseCase,
  private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {

  /**
   * Suspends until awaitValue yields a value from the availability source.
   */
  override suspend fun isEnabled(): Boolean = awaitValue(userVerificationAvailabilityUseCase.isAvailable())

  override suspend fun handle(parsedLink: ParsedLink) {
    // Nothing in the parsed link is read, so every handled link opens the same screen.
    val screen = VerificationScreen()

    tabNavigationController.showScreen(screen, TabType.ACCOUNT)
  }

}
