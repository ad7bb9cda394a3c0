package bonuses.available

/**
 * Where a coupon (a bonus of the bonus list) comes from; it picks the coupon's icon, texts and the
 * request that applies it.
 */
enum class CouponSourceType {
    BONUS,
    WELCOME_BONUS,
    DEPOSIT_BONUS,
    RISK_FREE_TRADES,
    DEPOSIT_RISK_FREE_TRADES,
    TOURNAMENT_PRESENT,
}
