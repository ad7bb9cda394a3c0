/*
 * Builds a BonusesAvailabilityState from appearance preferences and an account state.
 * AppearanceStateProvider holds one Provider for each input, and the private constructor leaves
 * create as its only entry point. Its invoke gets one value from each Provider and passes both to
 * newInstance. newInstance forwards them to appearanceState, which constructs the state.
 */
package CalvaBex

import appearance.AccountState
import app.appearance2.AppearancePreferences
import appearance.BonusesAvailabilityState
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider

object AppearanceModule {

  // Builds the state lazily from the two providers each time it is invoked.
  class AppearanceStateProvider private constructor(
    private val appearancePrefs: Provider<AppearancePreferences>,
    private val appearanceAvailabilityUseCase: Provider<AccountState>,
  ) : Factory<BonusesAvailabilityState> {

    override fun invoke(): BonusesAvailabilityState {
        // The arguments are evaluated left to right, so the preferences Provider is called before
        // the account state Provider on every call.
        return newInstance(appearancePrefs.invoke(), appearanceAvailabilityUseCase.invoke())
    }

    companion object {

      @JvmStatic
      fun newInstance(
        appearancePrefs: AppearancePreferences,
        appearanceAvailabilityUseCase: AccountState,
      ): BonusesAvailabilityState = AppearanceModule.appearanceState(
        appearancePrefs,
        appearanceAvailabilityUseCase,
      )

      @JvmStatic
      fun create(
        appearancePrefs: Provider<AppearancePreferences>,
        appearanceAvailabilityUseCase: Provider<AccountState>
      ): Factory<BonusesAvailabilityState> = AppearanceStateProvider(appearancePrefs, appearanceAvailabilityUseCase)
    }
  }

    /**
     * Both newInstance and the Provider path reach this function, so either route constructs the
     * state the same way.
     */
    fun appearanceState(
        appearancePrefs: AppearancePreferences,
        appearanceAvailabilityUseCase: AccountState,
    ): BonusesAvailabilityState {
        return BonusesAvailabilityState(
            appearancePrefs, appearanceAvailabilityUseCase
        )
  }
}
