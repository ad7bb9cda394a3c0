package app.coupons2

/**
 * The preferences of the coupons the user has explored, as the DI builds them (`SplashScreenRunner`) for the explored
 * coupons' repository. Written: no file holds it, and no line reads a member of it yet.
 */
class ExploredCouponsPrefs
