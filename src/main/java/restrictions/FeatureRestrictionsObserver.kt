package restrictions

import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig
import com.lorremex.trading.data.types.MonolithProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Hands every feature restriction the user's attributes. [observeRestrictions] does one pass and
 * completes, so the start can wait for it; after that, each profile or remote config change in
 * [scope] hands the restrictions the attributes again.
 */
class FeatureRestrictionsObserver(
    private val profileRepository: StatusUseCase,
    private val remoteConfigLoader: RemoteConfig,
    private val scope: CoroutineScope,
    private val userAttributesMapper: UserAttributesMapper,
    private val featureRestrictions: Set<FeatureRestriction>,
) {

    private var watcher: Job? = null

    fun observeRestrictions(): Flow<Unit> = flow {
        updateRestrictions(profileRepository.currentMonolithProfileOrNull)
        if (watcher == null) {
            remoteConfigLoader.addListener { updateRestrictions(profileRepository.currentMonolithProfileOrNull) }
            watcher = scope.launch {
                profileRepository.monolithProfileState.drop(1).collect(::updateRestrictions)
            }
        }
        emit(Unit)
    }

    private fun updateRestrictions(profile: MonolithProfile?) {
        val attributes = userAttributesMapper.map(profile)
        featureRestrictions.forEach { it.updateRestrictions(attributes) }
    }
}
