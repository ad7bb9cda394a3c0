/*
 * Exposes the popup state by passing each pair of the latest promo eligibility and profile state
 * to the mapper. Readiness checks and dismissal go straight to the store.
 */
package fenberio

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import app.profile2.StatusUseCase

class FenbeRioInteractor(
    profileRepository: StatusUseCase,
    cyraZoPromoAvailabilityUseCase: CyraZoManager,
    private val cyraZoRepository: CyraZoStore,
    private val fenbeRioMapper: FenbeRioMapper,
) {

    /**
     * The flow emits again when either source emits. distinctUntilChanged compares FenbeRioVO by
     * data-class equality, so an equal popup or a repeated null is emitted only once.
     */
    val popupFlow: Flow<FenbeRioVO?> =
        combine(
            cyraZoPromoAvailabilityUseCase.eligibilityFlow,
            profileRepository.passportProfileState,
            fenbeRioMapper::map
        ).distinctUntilChanged()

    fun isReady() = cyraZoRepository.isReady

    fun dismissPopup() {
        cyraZoRepository.markInactive()
    }

}
