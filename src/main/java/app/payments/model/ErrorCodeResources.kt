/*
 * Maps error code strings to Android string resource ids, so that a code can be turned into a
 * localized message with Context.getString. The table is fixed when an instance is built and is
 * only read afterwards, through resourceIdFor. ErrorTranslator uses it as its general fallback
 * lookup. Lookup is by exact, case-sensitive key, and a code missing from the table yields null
 * rather than a default message.
 */
package app.payments.model

import com.lorremex.trading.R

/**
 * Holds no per-call state, so one instance can serve any number of lookups.
 */
class ErrorCodeResources {
    /**
     * Keys must match the codes exactly as they arrive. Several keys may share one resource: both
     * "overlimit_blitz_deals" and "too_much_active_blitz_deals" resolve to
     * errorOverlimitBlitzDeals. If a key were listed twice, mapOf would keep the later entry.
     */
    private val resourceIds: Map<String, Int> = mapOf(
        "active_bonus" to R.string.errorActiveBonus,
        "asset_unavailable" to R.string.errorAssetUnavailable,
        "asset_unavailable_at_expire_time" to R.string.errorAssetUnavailableAtExpireTime,
        "balance_plus_bets_greater_than_rebuy_max_balance" to R.string.errorBalancePlusBetsGreaterThanRebuyMaxBalance,
        "blank" to R.string.errorBlank,
        "blocked" to R.string.errorBlocked,
        "blocked_country" to R.string.errorBlockedCountry,
        "bonus_not_exist" to R.string.errorBonusNotExist,
        "coupon_invalid_type" to R.string.errorCouponInvalidType,
        "coupon_not_exist" to R.string.errorCouponNotExist,
        "deal_amount_balance" to R.string.errorDealAmountBalance,
        "deal_amount_min" to R.string.errorDealAmountMin,
        "deal_amount_max" to R.string.errorDealAmountMax,
        "deal_amount_balance_tournament" to R.string.errorDealAmountBalanceTournament,
        "deal_creation_unavailable" to R.string.errorDealCreationUnavailable,
        "deals_limitation" to R.string.errorDealsLimitation,
        "demo_balance" to R.string.errorDemoBalance,
        "deal_expire_at" to R.string.errorDealExpireAt,
        "free_deals_used" to R.string.errorFreeDealsUsed,
        "insufficient_balance_for_tournament_registration" to R.string.errorInsufficientBalanceForTournamentRegistration,
        "internal_error" to R.string.errorInternal,
        "invalid" to R.string.errorInvalid,
        "invalid_status_for_tournament" to R.string.errorInvalidStatusForTournament,
        "invalid_user_type" to R.string.errorInvalidUserType,
        "low_balance" to R.string.errorLowBalance,
        "max_demo_balance" to R.string.errorMaxDemoBalance,
        "not_allowed" to R.string.errorNotAllowed,
        "not_found" to R.string.errorNotFound,
        "overlimit_blitz_deals" to R.string.errorOverlimitBlitzDeals,
        "overlimit_free_deals" to R.string.errorOverlimitFreeDeals,
        "overlimit_call_exposure" to R.string.errorOverlimitCallExposure,
        "overlimit_put_exposure" to R.string.errorOverlimitPutExposure,
        "too_much_active_blitz_deals" to R.string.errorOverlimitBlitzDeals,
        "password_invalid" to R.string.errorPasswordInvalid,
        "payout_processed" to R.string.errorPayoutProcessed,
        "phone_empty" to R.string.errorPhoneEmpty,
        "phone_taken" to R.string.errorPhoneTaken,
        "registation_time_is_out" to R.string.errorRegistrationTimeIsOut,
        "required" to R.string.errorRequired,
        "slow_internet_connection" to R.string.errorSlowInternetConnection,
        "too_short" to R.string.errorTooShort,
        "tournament_deal_expire_at" to R.string.errorTournamentDealExpireAt,
        "tournament_finished" to R.string.errorTournamentFinished,
        "tournament_not_started" to R.string.errorTournamentNotStarted,
        "tournament_registration_denied" to R.string.errorTournamentRegistrationDenied,
        "trade_is_prohibited" to R.string.errorTradeIsProhibited,
        "unactivated" to R.string.errorUnactivated,
        "unauthorized" to R.string.errorUnauthorized,
        "unknown_error" to R.string.errorUnknown,
        "user_day_overlimit" to R.string.errorUserDayOverlimit,
        "verified" to R.string.errorVerified,
    )

    /**
     * Returns null for any code not listed, an empty string included, so the caller decides the
     * fallback. ErrorTranslator reports the code and shows it raw.
     */
    fun resourceIdFor(errorCode: String): Int? = resourceIds[errorCode]
}
