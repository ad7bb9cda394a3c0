package CalveVik

import app.compose.ext.Identifiable

/**
 * One benefit of the market as its card shows it: its kind (bonus or strategy), its level when it
 * has one, and what its button does now.
 */
data class BenefitCatalog(
    override val id: String,
    val productId: String,
    val kind: BenefitKind,
    val level: BenefitLevel?,
    val title: String,
    val subtitle: String,
    val description: String,
    val price: Long,
    val status: BenefitStatus,
) : Identifiable {

    enum class BenefitKind { BONUS, STRATEGY }

    enum class BenefitLevel { EASY, MEDIUM, ADVANCED }

    enum class BenefitStatus { BUY, NOT_ENOUGH_BALANCE, DOWNLOAD, LOADING }
}
