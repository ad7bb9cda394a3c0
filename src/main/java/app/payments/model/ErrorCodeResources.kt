package app.payments.model

import com.lorremex.trading.R.string as ResourceIds5

/**
 * These are error codes for ErrorTranslator. "too_much_deals" is resolved there before this table
 * is consulted.
 */
class ErrorCodeResources {
    /**
     * Keys match incoming codes exactly and case-sensitively, so their spelling must stay as the
     * codes arrive. Several codes can share one resource: both blitz-deal limit codes use
     * errorOverlimitBlitzDeals. A repeated key in mapOf silently keeps only its last value.
     */
    private val resourceIds: Map<String, Int> = mapOf(
        "active_bonus" to ResourceIds5.errorActiveBonus,
        "asset_unavailable" to ResourceIds5.errorAssetUnavailable,
        "asset_unavailable_at_expire_time" to ResourceIds5.errorAssetUnavailableAtExpireTime,
        "balance_plus_bets_greater_than_rebuy_max_balance" to ResourceIds5.errorBalancePlusBetsGreaterThanRebuyMaxBalance,
        "blank" to ResourceIds5.errorBlank,
        "blocked" to ResourceIds5.errorBlocked,
        "blocked_country" to ResourceIds5.errorBlockedCountry,
        "bonus_not_exist" to ResourceIds5.errorBonusNotExist,
        "coupon_invalid_type" to ResourceIds5.errorCouponInvalidType,
        "coupon_not_exist" to ResourceIds5.errorCouponNotExist,
        "deal_amount_balance" to ResourceIds5.errorDealAmountBalance,
        "deal_amount_min" to ResourceIds5.errorDealAmountMin,
        "deal_amount_max" to ResourceIds5.errorDealAmountMax,
        "deal_amount_balance_tournament" to ResourceIds5.errorDealAmountBalanceTournament,
        "deal_creation_unavailable" to ResourceIds5.errorDealCreationUnavailable,
        "deals_limitation" to ResourceIds5.errorDealsLimitation,
        "demo_balance" to ResourceIds5.errorDemoBalance,
        "deal_expire_at" to ResourceIds5.errorDealExpireAt,
        "free_deals_used" to ResourceIds5.errorFreeDealsUsed,
        "insufficient_balance_for_tournament_registration" to ResourceIds5.errorInsufficientBalanceForTournamentRegistration,
        "internal_error" to ResourceIds5.errorInternal,
        "invalid" to ResourceIds5.errorInvalid,
        "invalid_status_for_tournament" to ResourceIds5.errorInvalidStatusForTournament,
        "invalid_user_type" to ResourceIds5.errorInvalidUserType,
        "low_balance" to ResourceIds5.errorLowBalance,
        "max_demo_balance" to ResourceIds5.errorMaxDemoBalance,
        "not_allowed" to ResourceIds5.errorNotAllowed,
        "not_found" to ResourceIds5.errorNotFound,
        "overlimit_blitz_deals" to ResourceIds5.errorOverlimitBlitzDeals,
        "overlimit_free_deals" to ResourceIds5.errorOverlimitFreeDeals,
        "overlimit_call_exposure" to ResourceIds5.errorOverlimitCallExposure,
        "overlimit_put_exposure" to ResourceIds5.errorOverlimitPutExposure,
        "too_much_active_blitz_deals" to ResourceIds5.errorOverlimitBlitzDeals,
        "password_invalid" to ResourceIds5.errorPasswordInvalid,
        "payout_processed" to ResourceIds5.errorPayoutProcessed,
        "phone_empty" to ResourceIds5.errorPhoneEmpty,
        "phone_taken" to ResourceIds5.errorPhoneTaken,
        "registation_time_is_out" to ResourceIds5.errorRegistrationTimeIsOut,
        "required" to ResourceIds5.errorRequired,
        "slow_internet_connection" to ResourceIds5.errorSlowInternetConnection,
        "too_short" to ResourceIds5.errorTooShort,
        "tournament_deal_expire_at" to ResourceIds5.errorTournamentDealExpireAt,
        "tournament_finished" to ResourceIds5.errorTournamentFinished,
        "tournament_not_started" to ResourceIds5.errorTournamentNotStarted,
        "tournament_registration_denied" to ResourceIds5.errorTournamentRegistrationDenied,
        "trade_is_prohibited" to ResourceIds5.errorTradeIsProhibited,
        "unactivated" to ResourceIds5.errorUnactivated,
        "unauthorized" to ResourceIds5.errorUnauthorized,
        "unknown_error" to ResourceIds5.errorUnknown,
        "user_day_overlimit" to ResourceIds5.errorUserDayOverlimit,
        "verified" to ResourceIds5.errorVerified,
    )

    /**
     * Any code not listed returns null, and ErrorTranslator then reports it and shows the code
     * itself.
     */
    fun resourceIdFor(errorCode: String): Int? = resourceIds[errorCode]
}
