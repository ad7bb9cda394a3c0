/*
 * Keeps the splash screen state in a StateFlow and rebuilds it whenever trading-tool availability
 * or the monolith profile state emits. A rebuild takes the passport profile's first name, or else
 * the stored user name, plus CFD eligibility, and lets StatusUseCase map them into a
 * SplashScreenVO.
 */
package app.splash2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.common.CommonPreferences
import app.domain.trading.ToolAvailabilityChecker
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.flow2.onStartAndCompletion
import app.profile2.StatusUseCase as ProfileStatusUseCase

class SplashViewModel(
    private val scope: CoroutineScope,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val commonPrefs: CommonPreferences,
    private val profileRepository: ProfileStatusUseCase,
    private val splashScreenMapper: StatusUseCase,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker
) {
    /**
     * Built eagerly at construction, so collectors see a full state before any observer emits.
     */
    private val splashState = MutableStateFlow(buildSplashState())

    // Observation starts when the flow is collected; the scope's context is cancelled when collection ends.
    val splashStateFlow = splashState.onStartAndCompletion(
        onStart = {
            observeTradingTools()
            observeMonolithProfile()
        },
        onCompletion = {
            scope.coroutineContext.cancel()
        }
    )

    private fun buildSplashState(): SplashScreenVO {
        val profile = profileRepository.currentPassportProfile
        // A null profile or a null first name falls back to the stored user name.
        val firstName = profile?.firstName ?: commonPrefs.getUserName()

        return splashScreenMapper.createSplashScreenVO(
            userName = firstName,
            isCfdEnabled = tradingToolsAvailabilityConfig.canTradeCfd()
        )
    }

    private fun observeTradingTools() {
        tradingToolsAvailabilityUseCase.availableTools
            .onEach { refreshState() }
            .launchIn(scope)
    }

    private fun observeMonolithProfile() {
        profileRepository.monolithProfileState
            .onEach { refreshState() }
            .launchIn(scope)
    }

    /**
     * Rereads every source instead of using the emitted values, so any trigger yields the latest
     * combined state.
     */
    fun refreshState() {
        splashState.value = buildSplashState()
    }
}
