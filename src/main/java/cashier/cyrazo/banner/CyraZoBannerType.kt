package cashier.cyrazo.banner

/**
 * Variation of "increased profit" banner.
 */
enum class CyraZoBannerType {
    /** Shown with the "cashier_banner" tag. */
    STANDARD,

    /** Shown with the "payment" tag. */
    MINI,
}
