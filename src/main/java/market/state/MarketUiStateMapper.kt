package market.state

import CalveVik.BenefitCatalog
import CalveVik.BenefitCatalog.BenefitKind
import CalveVik.BenefitCatalog.BenefitStatus
import android.content.Context
import app.compose.ext.Identifiable
import app.market.balance.CurrencyFormatter
import app.market.buttons.MarketButtonsVO
import app.market.error.MarketErrorItem
import app.market.info.MarketInfoItem
import app.model.LoadingState
import app.money.MoneyFormatter
import app.text.TextSource
import benefits.BenefitInfo
import app.ui.components.LoadingListItem
import com.lorremex.trading.data.types.MarketBenefit

/**
 * The market's rows: the info card, the turnover that earns a coin with the info and history
 * buttons, then the
 * benefits (placeholders while they load, the retry row after a failure), each known by its
 * product name to BenefitInfo (kind, level, title, description). A benefit's button buys it while
 * the balance covers its price; a bought strategy is downloaded instead.
 */
class MarketUiStateMapper(
    private val moneyFormatter: MoneyFormatter,
    private val marketCoinFormatter: CurrencyFormatter,
    private val context: Context,
    private val benefitInfo: BenefitInfo,
) {

    fun map(state: MarketState): MarketUiModel {
        val benefits = state.marketBenefitsLoadingState
        val benefitItems: List<Identifiable> = when {
            benefits.data != null -> benefits.data.orEmpty().map { mapBenefit(it, state) }
            benefits is LoadingState.Error -> listOf(MarketErrorItem)
            else -> List(LOADING_ITEMS) { LoadingListItem("market_loading_$it") }
        }
        return MarketUiModel(
            listOf(MarketInfoItem, MarketButtonsVO(turnover = state.marketBalance?.let { moneyFormatter.formatNoSymbol(it.requiredTurnover) })) + benefitItems,
        )
    }

    fun mapPrice(price: Long): String = marketCoinFormatter.formatCents(price)

    private fun mapBenefit(benefit: MarketBenefit, state: MarketState): BenefitCatalog {
        val kind = benefitInfo.parseType(benefit.type)
        val status = when {
            benefit.id in state.loadingBenefitIds -> BenefitStatus.LOADING
            kind == BenefitKind.STRATEGY && benefit.productId in state.purchasedStrategies -> BenefitStatus.DOWNLOAD
            (state.marketBalance?.balance ?: 0L) < benefit.price -> BenefitStatus.NOT_ENOUGH_BALANCE
            else -> BenefitStatus.BUY
        }
        return BenefitCatalog(
            id = benefit.id,
            productId = benefit.productId,
            kind = kind,
            level = benefitInfo.getDifficulty(benefit.productId),
            title = context.getString((benefitInfo.getTitle(benefit.productId) as TextSource.Res).textRes),
            subtitle = benefit.subtitle.orEmpty(),
            description = benefitInfo.getDescription(benefit.productId),
            price = benefit.price,
            status = status,
        )
    }

    private companion object {
        const val LOADING_ITEMS = 3
    }
}
