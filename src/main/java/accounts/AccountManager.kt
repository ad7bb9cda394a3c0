/*
 * Keeps the loaded trading accounts in a map keyed by account id, tracks which account is
 * selected, and notifies listeners and flow collectors of changes. A load fetches the accounts and
 * drops any whose type is switched off or whose tournament is unknown. It stores the rest,
 * restores a selection, and only then marks the service loaded. Socket events send single-account
 * updates through a balance-version check into the same map. The selection lives both in memory
 * (type and id) and in preferences (type and tournament id), and switchAccount writes both before
 * calling type listeners.
 */
package accounts

import kotlinx.coroutines.CoroutineScope
import phoenix.PhoenixChannels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.filterNotNull
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Balance
import com.lorremex.trading.data.types.accountId
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observable
import app.flow2.observableWithInitial
import diagnostics.Diagnostics
import app.common.CommonPreferences
import services.StatefulService
import services.StatefulService.AssetsLoadingState
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import splash.SplashErrors
import SeltaRia.SplashStep
import tournaments.TournamentListRepository
import tournaments.TournamentsAvailabilityConfig
import websockets.WebSockets
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The socket handlers are registered in init, so updates can arrive before the first load;
 * storeAccounts later replaces that map with a new one.
 */
class AccountManager(
    webSocketClient: WebSockets,
    scope: CoroutineScope,
    private val accountsLoader: AccountsFetcher,
    private val tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
    private val commonPrefs: CommonPreferences,
    private val tournamentListRepository: TournamentListRepository,
    private val accountAvailabilityUseCase: AccountAvailabilityUseCase,
) : StatefulService(scope), SplashStep {

    object Constants {
        const val REAL = "real"
        const val DEMO = "demo"
        const val TOURNAMENT = "tournament"
        /**
         * Demo balance that getBalance reports when no demo account is loaded.
         */
        const val DEFAULT_DEMO_BALANCE = 100_000L
    }

    /**
     * Always swapped for a new map rather than changed in place.
     */
    private val accountsFlow = MutableStateFlow(mapOf<String, Account>())
    private var accountsById by observable(accountsFlow)

    /**
     * Copy-on-write sets let a listener add or remove listeners while a notification loop runs,
     * and adding the same listener twice keeps one copy.
     */
    private val typeListeners = CopyOnWriteArraySet<TypeListener>()
    private val balanceListeners = CopyOnWriteArraySet<BalanceListener>()

    private val currentTypeFlow = createSharedFlowWithDefaultBuffer<String>()
    /**
     * Starts as demo, and only switchAccount changes it.
     */
    var currentAccountType by observableWithInitial(currentTypeFlow, Constants.DEMO)
        private set

    private val currentIdFlow = createSharedFlowWithDefaultBuffer<String>()
    /**
     * Map key of the selected account: the type name, or for tournaments the type plus tournament
     * id, such as tournament7.
     */
    var currentAccountId: String by observableWithInitial(
        currentIdFlow,
        Constants.DEMO
    )
        private set

    /**
     * Pairs the latest map with the latest selected id and skips emissions whose id has no entry,
     * for example right after switching to a tournament not yet in the map.
     */
    val accountFlow: Flow<Account> =
        combine(accountsFlow, currentIdFlow) { byId, id -> byId[id] }.filterNotNull()

    /**
     * Both handlers pass their payload to updateAccount, so created and changed events share the
     * same version check.
     */
    private val realAccountListener =
        object : ChannelEventHandler<Account>(PhoenixChannels.AccountChannel.balanceCreated) {
            override fun handle(data: Account) = updateAccount(data)
        }

    private val demoAccountListener =
        object : ChannelEventHandler<Account>(PhoenixChannels.AccountChannel.balanceChanged) {
            override fun handle(data: Account) = updateAccount(data)
        }

    init {
        webSocketClient.addListener(realAccountListener)
        webSocketClient.addListener(demoAccountListener)
    }

    /**
     * A tournament update without a relation id, or any unknown type, builds no Balance and
     * notifies nobody; real and demo balances carry a null id.
     */
    private fun notifyBalanceListeners(accountType: String, tournamentId: Long?, balance: Long) {
        val balanceData = when (accountType) {
            Constants.TOURNAMENT if tournamentId != null -> Balance(
                id = tournamentId,
                type = Constants.TOURNAMENT,
                value = balance
            )

            Constants.REAL -> Balance(
                id = null,
                type = Constants.REAL,
                value = balance
            )

            Constants.DEMO -> Balance(
                id = null,
                type = Constants.DEMO,
                value = balance
            )

            else -> null
        }

        balanceData?.let { data ->
            balanceListeners.forEach { it.onBalanceChanged(data) }
        }
    }

    val accounts: List<Account>
        get() = accountsById.values.toList()

    // Restores the saved selection if it is still loaded, else the first account, else demo.
    private fun selectDefaultAccount(accounts: List<Account>) {
        val savedTournamentId = currentTournamentId
        val savedAccountType = commonPrefs.accountType

        // Matches on both type and tournament id, and for real or demo the saved id is null
        // (stored as -1), so their relation-less accounts match. For example, saved tournament
        // with id 7 selects the tournament account whose relation id is 7.
        val accountToSelect = accounts.firstOrNull { account ->
            account.accountType == savedAccountType &&
                    account.relation?.id == savedTournamentId
        }

        if (accountToSelect != null) {
            // Passes the raw preference value, which is -1 for non-tournament types; switchAccount
            // ignores the id for those and saves -1 again.
            switchAccount(accountToSelect.accountType, commonPrefs.selectedTournamentId)
            return
        }

        val firstAccount = accounts.firstOrNull()
        if (firstAccount != null) {
            switchAccount(firstAccount.accountType, firstAccount.relation?.id)
        } else {
            switchAccount(Constants.DEMO)
        }
    }

    private fun filterAccounts(accounts: List<Account>) = accounts.filter { account ->
        isAccountTypeAllowed(account.accountType) && isAccountAvailable(account)
    }

    /**
     * getValue throws NoSuchElementException when the key is absent, so this lookup and
     * currentAccount fail if the current id has no loaded account.
     */
    private fun getAccount(accountsById: Map<String, Account>, key: String): Account =
        accountsById.getValue(key)

    private fun storeAccounts(accounts: List<Account>) {
        val accountsById = accounts.associateBy { it.accountId }
        // The map is set before selecting, so the chosen id already refers to loaded data.
        this.accountsById = accountsById
        selectDefaultAccount(accounts)
    }

    // Ignores updates older than the stored balance version; listeners hear only of newer ones.
    private fun updateAccount(account: Account) {
        val key = account.accountId
        val current = accountsById[key]
        // A first update for an id compares against Long.MIN_VALUE, so it is stored and announced
        // unless its own version is also Long.MIN_VALUE.
        val currentVersion = current?.balanceVersion ?: Long.MIN_VALUE
        val newVersion = account.balanceVersion

        if (newVersion < currentVersion) return

        // An equal version still replaces the stored account but skips listeners. With 5 stored,
        // update 4 is dropped, 5 is stored silently, and 6 is stored and announced.
        accountsById = accountsById.plus(key to account)

        if (newVersion > currentVersion) {
            notifyBalanceListeners(
                accountType = account.accountType,
                tournamentId = account.relation?.id,
                balance = account.balance
            )
        }
    }

    private fun isAccountAvailable(account: Account): Boolean {
        if (account.accountType != Constants.TOURNAMENT) return true
        // A tournament account with no relation id, or one the repository cannot find, is filtered
        // out of loads.
        val tournamentId = account.relation?.id ?: return false
        return tournamentListRepository.getTournament(tournamentId) != null
    }

    val isRealAccount: Boolean
        get() = currentAccountType == Constants.REAL

    fun switchAccount(accountType: String, tournamentId: Long? = null) {
        val oldType = currentAccountType
        // Both fields change before preferences and listeners, so a listener that reads the
        // manager already sees the new selection. A tournament with a null id gets the bare id
        // tournament.
        currentAccountType = accountType
        currentAccountId = when (accountType) {
            Constants.TOURNAMENT -> "$accountType${tournamentId ?: ""}"
            else -> accountType
        }

        commonPrefs.accountType = accountType
        // -1 is the stored marker for no tournament, which currentTournamentId turns back into
        // null.
        commonPrefs.selectedTournamentId = tournamentId ?: -1L

        typeListeners.forEach { it.onTypeChanged(oldType, currentAccountType) }
    }

    fun addBalanceListener(listener: BalanceListener) {
        balanceListeners.add(listener)
    }

    val currentAccount: Account
        get() = getAccount(accountsById, currentAccountId)

    fun getTournamentBalance(tournamentId: Long): Long {
        val key = tournamentKey(tournamentId)
        // A missing tournament account reads as zero.
        return accountsById[key]?.balance ?: 0
    }

    /**
     * Real and any unrecognised type are always allowed; only demo and tournament depend on
     * configuration.
     */
    fun isAccountTypeAllowed(type: String): Boolean = when (type) {
        Constants.DEMO -> accountAvailabilityUseCase.isEnabled()
        Constants.TOURNAMENT -> tournamentsAvailabilityConfig.isAvailable()
        Constants.REAL -> true
        else -> true
    }

    fun getTournamentAccount(tournamentId: Long): Account? =
        accountsById[tournamentKey(tournamentId)]

    fun addTypeListener(listener: TypeListener) {
        typeListeners.add(listener)
    }

    fun getAccountType(): String {
        return currentAccountType
    }

    suspend fun loadAccountsAsync() {
        val accounts = accountsLoader.fetchAccounts()
        // SUCCESS is set only after storing and selecting, so if fetchAccounts throws, this call
        // never reaches it.
        storeAccounts(filterAccounts(accounts))
        updateState(AssetsLoadingState.SUCCESS)
    }

    val currentBalance: Long
        get() = getBalance(currentAccountType)

    override fun load() = runAsync(::loadAccountsAsync)

    /**
     * Real and demo accounts are looked up with their type names as keys, while tournaments use
     * the saved tournament id rather than currentAccountId.
     */
    fun getBalance(accountType: String): Long = when (accountType) {
        Constants.REAL -> accountsById[Constants.REAL]?.balance ?: 0
        Constants.DEMO -> accountsById[Constants.DEMO]?.balance ?: Constants.DEFAULT_DEMO_BALANCE
        Constants.TOURNAMENT -> accountsById[tournamentKey(currentTournamentId)]?.balance ?: 0
        else -> 0
    }

    fun removeBalanceListener(listener: BalanceListener) {
        balanceListeners.remove(listener)
    }

    fun hasTournamentAccount(tournamentId: Long): Boolean {
        return accountsById.containsKey(tournamentKey(tournamentId))
    }

    fun isDemoAccount(): Boolean {
        return currentAccountType == Constants.DEMO
    }

    // Reloads only while the current state is one of the base service's reloadable states.
    override fun reload() {
        if (StatefulService.reloadableStates().contains(loadingState)) {
            runAsync(::loadAccountsAsync)
        }
    }

    fun removeTypeListener(listener: TypeListener) {
        typeListeners.remove(listener)
    }

    fun getCurrentCurrency(): String? {
        val key = if (isTournamentAccount) tournamentKey(currentTournamentId) else currentAccountType
        // getValue throws if the selected account is not in the map, for example before the first
        // load.
        return accountsById.getValue(key).currency
    }

    val currentTournamentId: Long?
        get() = commonPrefs.selectedTournamentId
            .takeIf { it != -1L }

    val isTournamentAccount: Boolean
        get() = currentAccountType == Constants.TOURNAMENT

    private fun tournamentKey(tournamentId: Long?): String {
        // A tournament id of 7 gives tournament7, the same form switchAccount builds for a
        // non-null id.
        return "${Constants.TOURNAMENT}$tournamentId"
    }

    override suspend fun reset() {
        // Only the loading state and the saved selection return to their defaults; the in-memory
        // map and selection stay until the next load runs selectDefaultAccount.
        try {
            updateState(AssetsLoadingState.INITIAL)
            commonPrefs.accountType = Constants.DEMO
            commonPrefs.selectedTournamentId = -1L
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, while other failures are
            // reported instead of propagated.
            throw e
        } catch (error: Throwable) {
            Diagnostics.report(
                SplashErrors.ResetFailed(
                    "${this::class.simpleName}: reset failed",
                    error
                )
            )
        }
    }

    /**
     * Exposed as read-only Flow types, so callers cannot emit into the backing flows.
     */
    val accountsByIdFlow: Flow<Map<String, Account>> get() = accountsFlow
    val currentAccountTypeFlow: Flow<String> get() = currentTypeFlow
    val currentAccountIdFlow: Flow<String> get() = currentIdFlow

    /** The current account type, then each change (currentAccountTypeFlow tells only the changes), from the moment the collector listens. */
    fun getCurrentTypeFlow(): Flow<String> = currentTypeFlow.onSubscription { emit(currentAccountType) }

    /**
     * Called on every switchAccount, even when the type is unchanged, with the previous and the
     * new type.
     */
    fun interface TypeListener {
        fun onTypeChanged(oldType: String?, newType: String)
    }

    fun interface BalanceListener {
        fun onBalanceChanged(balance: Balance)
    }

    companion object
}
