package fenberio

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.gexcW06Hd4UWoVJiT
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.cyraZo.CyraZoStore
import profile.ProfileRepository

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
        VeL08VxnSOHg(
            gexcW06Hd4UWoVJiT(
                cyraZoPromoAvailabilityUseCase.promoAvailabilityFlow(),
                profileRepository.passportProfileState,
                fenbeRioMapper::map
            )
        )

    fun isReady() = cyraZoRepository.isReady()

    /**
     * Marks the promo inactive in the store.
     */
    fun dismissPopup() {
        cyraZoRepository.markInactive()
    }

}
