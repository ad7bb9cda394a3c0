/*
 * Holds the invite-friend data (status, rules info, invite code, referrer and referral stats),
 * each in a property whose writes feed a flow, and combines those flows into one state flow. Code,
 * status and rules info are fetched from the loader only while empty. The two stats are fetched on
 * every call. Clear methods reset a value so that the next load fetches it again.
 */
package app.invitefriend2

import com.lorremex.trading.data.types.invitefriend.InviteFriendCode
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendRulesInfo
import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.createSharedFlowWithReplay
import app.flow2.observable
import app.flow2.observableWithInitial
import invitefriend.InviteFriendData as InviteFriendState
import app.invitefriend.navigation.InviteFriendPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class InviteFriendViewModel(
    private val loader: InviteFriendLoader,
    private val preferences: InviteFriendPreferences
) {
    private val mutableStatus = createSharedFlowWithReplay<InviteFriendStatus?>()
    val statusFlow: Flow<InviteFriendStatus?>
        get() = mutableStatus

    var status: InviteFriendStatus? by observableWithInitial(mutableStatus, null)
        private set

    private val mutableRulesInfo = createSharedFlowWithReplay<InviteFriendRulesInfo?>()
    private var rulesInfo: InviteFriendRulesInfo? by observableWithInitial(
        mutableRulesInfo,
        null
    )

    /**
     * Seeded from the stored code, so a code saved earlier lets loadCode skip the loader.
     */
    private val codeFlow = MutableStateFlow(loadInitialCode())

    // Every new invite code is written back to the preferences.
    var code: InviteFriendCode? by observable(codeFlow) { newValue ->
        preferences.inviteCode = newValue?.inviteCode
    }
        private set

    private val mutableReferrerStat = createSharedFlowWithReplay<InviteFriendReferrerStat?>()
    val referrerStatFlow: Flow<InviteFriendReferrerStat?>
        get() = mutableReferrerStat

    private var referrerStat: InviteFriendReferrerStat? by observableWithInitial(
        mutableReferrerStat,
        null
    )

    private val mutableReferralStat = createSharedFlowWithReplay<InviteFriendReferralStat?>()
    val referralStatFlow: Flow<InviteFriendReferralStat?>
        get() = mutableReferralStat
    private var referralStat: InviteFriendReferralStat? by observableWithInitial(
        mutableReferralStat,
        null
    )

    /**
     * combine emits only after every source has produced a value, and the two filterNotNull
     * sources hold back until status and rules info are non-null. A later null status or rules
     * value is dropped, so the last state stays in place.
     */
    val state: Flow<InviteFriendState> =
        combine(
            statusFlow.filterNotNull(),
            mutableRulesInfo.filterNotNull(),
            codeFlow,
            referralStatFlow,
            referrerStatFlow,
            ::InviteFriendState
        )

    fun clearStatus() {
        status = null
    }

    fun disable() {
        // After this, loadStatus returns DISABLED without calling the loader until clearStatus
        // runs.
        status = InviteFriendStatus.DISABLED
    }

    private fun loadInitialCode(): InviteFriendCode? {
        return preferences.inviteCode?.let { InviteFriendCode(it) }
    }

    suspend fun loadReferrerStat() {
        // Unlike code, status and rules info, the referrer stat is fetched again on every call.
        referrerStat = loader.fetchReferrerStat()
    }

    fun clearReferralStat() {
        referralStat = null
    }

    fun clearReferrerStat() {
        referrerStat = null
    }

    suspend fun loadCode() {
        // Keeps an existing code. The loader is asked only when none is held, for example on a
        // first run with no stored code.
        code = code ?: loader.loadCode()
    }

    // A known status is returned as it is; only a missing one is loaded and stored.
    suspend fun loadStatus(): InviteFriendStatus? {
        status?.let { return it }
        val loaded = loader.loadStatus()
        status = loaded

        return loaded
    }

    suspend fun loadRulesInfo() {
        // Fetched only while rulesInfo is null. No method in this class sets it back to null, so
        // after the first success it is never reloaded.
        rulesInfo = rulesInfo ?: loader.loadRulesInfo()
    }

    suspend fun loadReferralStat() {
        referralStat = loader.loadReferralStat()
    }
}
