package cashier.deposit.bonus

/** A coupon's bonus does not apply to the deposit. Written because no file holds it: CashierBonusResolver throws and catches it. */
class BonusException : Exception()
