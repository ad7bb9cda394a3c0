package fenberio

import kotlinx.coroutines.flow.distinctUntilChanged as VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import kotlinx.coroutines.flow.combine as gexcW06Hd4UWoVJiT
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import app.profile2.StatusUseCase as ProfileRepository

class FenbeRioInteractor(
    profileRepository: ProfileRepository,
    cyraZoPromoAvailabilityUseCase: CyraZoManager,
    private val cyraZoRepository: CyraZoStore,
    private val fenbeRioMapper: FenbeRioMapper,
) {

    /**
     * The mapper gets the promo flag and the profile, and yields null unless the promo is
     * available and a profile exists.
     */
    val popupFlow: g5E0V083wXFXqSx18Mpt<FenbeRioVO?> =
        gexcW06Hd4UWoVJiT(
            cyraZoPromoAvailabilityUseCase.eligibilityFlow,
            profileRepository.passportProfileState,
            fenbeRioMapper::map
        ).VeL08VxnSOHg()

    fun isReady() = cyraZoRepository.isReady

    /**
     * Marks the promo inactive in the store.
     */
    fun dismissPopup() {
        cyraZoRepository.markInactive()
    }

}
