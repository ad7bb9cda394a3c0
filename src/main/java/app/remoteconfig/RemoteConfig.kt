/*
 * Holds remote settings as typed properties. A subclass supplies fetchConfig and the key getters.
 * applyConfig swaps in a new key/value map, rereads every property through loadConfig, then emits
 * this object on configFlow and only after that calls each listener. The properties have private
 * setters and are written only in loadConfig, so until the first applyConfig they keep the initial
 * values declared here. Readers can either collect configFlow or register a RemoteConfigListener;
 * both are told after the fields are already updated.
 */
package app.remoteconfig

import WebHostConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.flow2.createSharedFlowWithReplay
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Silences the property-naming inspection for the whole class, which covers names such as
 * ONE_HOUR_SECONDS in the companion.
 */
@Suppress("PropertyName")
abstract class RemoteConfig : WebHostConfig.WebHostProvider {

    /**
     * Subclasses decide how values are fetched. Nothing in this class calls applyConfig after
     * fetching, so whether load leaves the properties filled depends on the subclass.
     */
    abstract suspend fun fetchConfig()

    /** Fetches and applies the remote values, and gives this config back for the start to keep. */
    suspend fun load(): RemoteConfig {
        // The fetch is awaited before this returns, so a caller of load gets the object back only
        // once fetchConfig has finished or thrown.
        fetchConfig()
        return this
    }

    /**
     * loadConfig never passes a defaultValue, so a missing key asks for these declared defaults:
     * "" for strings, 0 for longs and false for booleans.
     */
    abstract fun getString(key: String, defaultValue: String = ""): String

    /**
     * Any delay read through this getter, such as coreReloadDelayMs, falls to 0 when its key is
     * absent, assuming the subclass honours defaultValue.
     */
    abstract fun getLong(key: String, defaultValue: Long = 0): Long

    abstract fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    abstract fun getPlatformVariant(): Int

    /**
     * Adding the same listener twice keeps one entry. Iteration in applyConfig works on a
     * snapshot, so a listener may add or remove listeners inside onConfigChanged without a
     * ConcurrentModificationException. Such a change only affects the next apply.
     */
    private val listeners = CopyOnWriteArraySet<RemoteConfigListener>()

    fun addListener(remoteConfigListener: RemoteConfigListener){
        listeners.add(remoteConfigListener)
    }

    /**
     * Removal matches by equals, so a lambda listener must be removed with the same instance that
     * was added.
     */
    fun removeListener(remoteConfigListener: RemoteConfigListener){
        listeners.remove(remoteConfigListener)
    }

    /**
     * This and every property below follow one rule: they are read-only outside the class and
     * reassigned only by loadConfig, each from one fixed key.
     */
    var isTournamentsEnabled: Boolean = false
        private set

    var apiHostConfig: String = ""
        private set

    var webRotatorHost: String = ""
        private set

    /** The web site's host: links to the site's pages are built on it. */
    override fun host(): String = webRotatorHost

    var educationHost: String = ""
        private set

    var availableSocialNetworks: String = ""
        private set

    var googleClientId: String = ""
        private set

    var helpCenterConfig: String = ""
        private set

    var verificationSupportEmail: String = ""
        private set

    var isTwoFactorAuthDisabled = false
        private set

    var lanviTorEnabled = false
        private set

    var isWhatsNewEnabled = false
        private set

    var organicDefaultTradingMechanic: String = ""
        private set

    var nonOrganicDefaultTradingMechanic: String = ""
        private set

    var isBlitzEnabled = false
        private set

    var isDrtEnabled = false
        private set

    var cfdEnabled = false
        private set

    var isRealCfdEnabled = false
        private set

    var chatEnabled = false
        private set

    var coreReloadDelayMs = 0L
        private set

    var isStatusesEnabledForFreeStatus = false
        private set

    var telegramChatConfig: String = ""
        private set

    var isClickstreamEventsEnabled = false
        private set

    var sciChartLicenseKey: String = ""
        private set

    var clarityProjectId: String = ""
        private set

    var zendeskMessagingChannelKey: String = ""
        private set

    var zendeskConfig: String = ""
        private set

    var zendeskMessagingIds: String = ""
        private set

    var attestationAvailable: String = ""
        private set

    var cashierPrefetchEnabled = false
        private set

    var isSignUpDepositOfferEnabled = false
        private set

    var isDorsalinExtraEventsEnabled = false
        private set

    var standardAppLink: String = ""
        private set

    private var vipAppLink: String = ""

    var isBonusesDepositBannerEnabled = false
        private set

    var isLowBalanceDepositProposalEnabled = false
        private set

    var paymentsRestrictionsConfig: String = ""
        private set

    var fttRestrictionsConfig: String = ""
        private set

    var vipPaywallRestrictionsConfig: String = ""
        private set

    var briroNiaAvailabilityConfig: String = ""
        private set

    var maintenanceScreen = ""
        private set

    var isTradeSignalsEnabled = false
        private set

    var isReviewerModeEnabled = false
        private set

    var inviteFriendRulesPath = ""
        private set
    var inviteFriendSharedLinkPath = ""
        private set

    var isInviteFriendEnabled = false
        private set

    var isStoriesEnabled = false
        private set

    var isMarketEnabled = false
        private set

    var isVerticalLanterelEnabled = false
        private set

    var privacyPolicyLandingPath = ""
        private set

    var isMarathon2608Enabled = false
        private set

    var marathon2608LandingPath = ""
        private set

    var marathon2608RewardsLandingPath = ""
        private set

    /**
     * This is the only flag that starts true. The first applyConfig replaces it with
     * getBoolean(..., false), so a map without "realtime_sending_metrics_enabled" turns it off.
     */
    var isRealtimeSendingMetricsEnabled = true
        private set

    var isCyraZoEnabled = false
        private set

    var isDailyCashbackEnabled = false
        private set

    var isLotteryEnabled = false
        private set

    var isProModeEnabled = false
        private set

    var isFendaDexEnabled = false
        private set

    var predictionsEnabled = false
        private set

    var isZenviLiaEnabled = false
        private set

    var zenviLiaRulesPath = ""
        private set

    /**
     * This map is public and mutable, but applyConfig clears and refills it on every apply, so
     * outside edits last only until the next apply.
     */
    val rawConfig = mutableMapOf<String, String>()

    private val configStore: MutableSharedFlow<RemoteConfig> = createSharedFlowWithReplay()

    /**
     * Exposes the store only as a Flow, so code outside this class can collect but cannot emit. It
     * replays the last applied config to a collector that comes later (the flows combined over it),
     * and a collector still busy with an earlier config does not hold the next one back.
     */
    val configFlow: Flow<RemoteConfig> = configStore

    /**
     * The order matters. rawConfig is replaced first, then the typed fields are reloaded, and only
     * then do collectors and listeners hear of it, so both see the new values. An empty map clears
     * rawConfig and resets each field to whatever its getter returns for the default. The boolean
     * result of tryEmit is ignored.
     */
    fun applyConfig(config: Map<String, String>) {
        rawConfig.clear()
        rawConfig.putAll(config)
        loadConfig()
        // The flow receives this same object rather than a copy, so a collector reading it later
        // sees whatever the most recent apply wrote.
        configStore.tryEmit(this)
        listeners.forEach { it.onConfigChanged() }
    }


    /**
     * Each assignment reads one key. Several keys differ from their property names
     * (isCyraZoEnabled reads "increased_profit_enabled", isFendaDexEnabled reads
     * "wheel_of_fortune_enabled"), so renaming a property must leave its key string unchanged. A
     * new property needs its own line here, or it keeps its initial value forever.
     */
    private fun loadConfig() {
        isTournamentsEnabled = getBoolean("tournaments_enabled")
        apiHostConfig = getString("api_host_config")
        webRotatorHost = getString("web_rotator_host")
        educationHost = getString("education_host")
        helpCenterConfig = getString("help_center_config")
        verificationSupportEmail = getString("verification_support_email")
        availableSocialNetworks = getString("available_social_networks")
        googleClientId = getString("google_client_id")
        isTwoFactorAuthDisabled = getBoolean("two_factor_auth_disabled")
        lanviTorEnabled = getBoolean("ab_platform_enabled")
        isWhatsNewEnabled = getBoolean("whats_new_enabled")
        organicDefaultTradingMechanic = getString("organic_default_trading_mechanic")
        nonOrganicDefaultTradingMechanic = getString("non_organic_default_trading_mechanic")
        isBlitzEnabled = getBoolean("blitz_enabled")
        isDrtEnabled = getBoolean("drt_enabled")
        cfdEnabled = getBoolean("cfd_enabled")
        isRealCfdEnabled = getBoolean("real_cfd_enabled")
        chatEnabled = getBoolean("chat_enabled")
        coreReloadDelayMs = getLong("core_reload_delay_ms")
        isStatusesEnabledForFreeStatus = getBoolean("statuses_enabled_for_free_status")
        telegramChatConfig = getString("telegram_chat_config")
        isClickstreamEventsEnabled = getBoolean("clickstream_events_enabled")
        sciChartLicenseKey = getString("sci_chart_license_key")
        clarityProjectId = getString("clarity_project_id")
        zendeskMessagingChannelKey = getString("zendesk_messaging_channel_key")
        zendeskConfig = getString("zendesk_config")
        zendeskMessagingIds = getString("zendesk_messaging_ids")
        attestationAvailable = getString("attestation_available")
        cashierPrefetchEnabled = getBoolean("cashier_prefetch_enabled")
        isSignUpDepositOfferEnabled = getBoolean("sign_up_deposit_offer_enabled")
        isDorsalinExtraEventsEnabled = getBoolean("dorsalin_extra_events_enabled")
        standardAppLink = getString("standard_app_link")
        vipAppLink = getString("vip_app_link")
        isBonusesDepositBannerEnabled = getBoolean("bonuses_deposit_banner_enabled")
        isLowBalanceDepositProposalEnabled = getBoolean("low_balance_deposit_proposal_enabled")
        paymentsRestrictionsConfig = getString("payments_restrictions_config")
        fttRestrictionsConfig = getString("ftt_restrictions_config")
        vipPaywallRestrictionsConfig = getString("vip_paywall_restrictions_config")
        // Here too the key, "native_cashier_availability_config", is unrelated to the property
        // name.
        briroNiaAvailabilityConfig = getString("native_cashier_availability_config")
        maintenanceScreen = getString("maintenance_screen")
        isTradeSignalsEnabled = getBoolean("trade_signals_enabled")
        isReviewerModeEnabled = getBoolean("reviewer_mode_enabled")
        isInviteFriendEnabled = getBoolean("invite_friend_enabled")
        inviteFriendRulesPath = getString("invite_friend_rules_path")
        inviteFriendSharedLinkPath = getString("invite_friend_shared_link_path")
        isStoriesEnabled = getBoolean("stories_enabled")
        isMarketEnabled = getBoolean("market_enabled")
        isVerticalLanterelEnabled = getBoolean("vertical_lanterel_enabled")
        privacyPolicyLandingPath = getString("privacy_policy_landing_path")
        isMarathon2608Enabled = getBoolean("marathon_26_08_enabled")
        marathon2608LandingPath = getString("marathon_26_08_landing_path")
        marathon2608RewardsLandingPath = getString("marathon_26_08_rewards_landing_path")
        isRealtimeSendingMetricsEnabled = getBoolean("realtime_sending_metrics_enabled")
        isCyraZoEnabled = getBoolean("increased_profit_enabled")
        isDailyCashbackEnabled = getBoolean("daily_cashback_enabled")
        isLotteryEnabled = getBoolean("lottery_enabled")
        isProModeEnabled = getBoolean("pro_mode_enabled")
        isFendaDexEnabled = getBoolean("wheel_of_fortune_enabled")
        predictionsEnabled = getBoolean("predictions_enabled")
        // This flag and zenviLiaRulesPath below are read from the "traders_way_" keys.
        isZenviLiaEnabled = getBoolean("traders_way_enabled")
        zenviLiaRulesPath = getString("traders_way_rules_path")
    }

    companion object {
        /**
         * This evaluates to 3600. It is a plain val rather than const because a TimeUnit call is
         * not a compile-time constant.
         */
        val ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1)
    }

    /**
     * Being a fun interface, it can be passed as a lambda, e.g. addListener { refresh() }.
     * onConfigChanged runs on whatever thread called applyConfig, after configStore has been
     * emitted to.
     */
    fun interface RemoteConfigListener {
        fun onConfigChanged()
    }
}
