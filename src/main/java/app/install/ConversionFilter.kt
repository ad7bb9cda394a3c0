/*
 * Decides whether a user counts as non-organic and whether they are not free or non-organic. Both
 * answers come as a snapshot read from the stores or as a flow that emits only when the value
 * changes. The non-organic result feeds the combined not-free check in both forms.
 */
package app.install

import traffic.TrafficTypeConfig
import app.status.StatusStore
import com.lorremex.trading.data.types.InstallConversionData
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ConversionFilter(
    private val statusUseCase: StatusStore,
    private val installConversionUseCase: InstallConversionStore,
    private val trafficTypeConfig: TrafficTypeConfig
) {

    /**
     * The traffic config can force true, so an organic install still reports non-organic when
     * forcesNonOrganic is set.
     */
    private fun isNonOrganicData(installConversionData: InstallConversionData): Boolean =
        installConversionData.isNonOrganic || trafficTypeConfig.forcesNonOrganic

    fun isNonOrganic(): Boolean = isNonOrganicData(installConversionUseCase.getInstallConversionData())

    val nonOrganicFlow: Flow<Boolean> = installConversionUseCase.conversionFlow
        .map { isNonOrganicData(it) }
        .distinctUntilChanged()

    fun isNotFreeOrNonOrganicNow(): Boolean =
        isUserNotFreeOrNonOrganic(statusUseCase.getUserStatus(), isNonOrganic())

    /**
     * combine emits nothing until both the status flow and nonOrganicFlow have each produced a
     * value.
     */
    val notFreeOrNonOrganicFlow: Flow<Boolean> = combine(
        statusUseCase.userStatusFlow,
        nonOrganicFlow
    ) { userStatus, nonOrganic ->
        isUserNotFreeOrNonOrganic(userStatus, nonOrganic)
    }.distinctUntilChanged()

    /**
     * A null status counts as free, so the result falls back to the non-organic flag: (null,
     * false) gives false.
     */
    private fun isUserNotFreeOrNonOrganic(userStatus: UserStatus?, isUserNonOrganic: Boolean) =
        (userStatus != null && userStatus.isNotFree()) || isUserNonOrganic
}
