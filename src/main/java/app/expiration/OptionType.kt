package app.expiration

/**
 * The kinds of option expiration the trading screen offers.
 */
enum class OptionType {
    BIN,
    TURBO,
    BLITZ,
    FREE,
    RANGE,
}
