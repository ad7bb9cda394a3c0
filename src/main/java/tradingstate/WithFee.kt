package tradingstate

/**
 * A trading state whose deals are charged a commission on top of their amount; the trade panel
 * checks the amount with it against the balance.
 */
interface WithFee
