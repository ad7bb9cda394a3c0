/*
 * Turns a MarathonLootboxesState into the UI item list for the lootbox screen: a countdown row, a
 * score row, then loading placeholders, an error row, or lootbox cards sorted by price. Each card
 * gets a tier from its sorted position, a status from the score and the in-progress ids, and prize
 * texts. buildViewState is the entry point and the private members feed it.
 */
package app.lootbox.presentation

import app.compose.ext.Identifiable
import app.error.ErrorListItem
import app.logo.CurrencyFormatter
import app.ui.components.LoadingListItem
import app.lootbox.score.CountdownListItem
import app.lootbox.score.ScoreItem
import app.lootbox.score.ScoreLootboxItem
import dalviNor.MarathonScoreFormatter
import app.model.AsyncState
import app.model.getOrThrow
import app.resources.ResourceIds
import app.text.TextSource
import com.lorremex.trading.data.types.marathon.MarathonLootbox

internal class LootboxItemMapper(private val marathonScoreFormatter: MarathonScoreFormatter) {

    // Formats USD prize amounts with a dollar sign.
    private val currencyFormatter = CurrencyFormatter(
        "$",
        CurrencyFormatter.FractionDigits.WithFraction()
    )

    // Placeholder items shown while no lootboxes are loaded yet.
    private val loadingItems = List(3) { LoadingListItem("LootboxLoadingListItem_$it") }

    /**
     * Sorting ascending by price makes the cheapest lootbox index 0, which tierOf maps to BRONZE.
     */
    private fun buildItems(state: MarathonLootboxesState): List<ScoreLootboxItem> {
        return state.lootboxLoadingState.getOrThrow()
            .sortedBy { it.price }
            .mapIndexed { i, item -> item.toLootboxItem(i, state) }
    }

    private fun MarathonLootbox.Prize.toPrizeItem() = when (this) {
        is MarathonLootbox.Prize.BenefitCoins -> TextSource.TextWithRes("${this.amount / 100} ", ResourceIds.benefitCoins)
        is MarathonLootbox.Prize.DepositBonus -> TextSource.ResWithArgs(ResourceIds.depositBonus, listOf("$percent%"))
        is MarathonLootbox.Prize.NoDepositBonus -> TextSource.ResWithArgs(ResourceIds.noDepositBonus, listOf(currencyFormatter.formatPlain(usdAmount / 100.0)))
        is MarathonLootbox.Prize.Rft -> TextSource.ResWithArgs(ResourceIds.rft, listOf(currencyFormatter.formatPlain(usdSum / 100.0)))
    }

    /**
     * Every index of 2 or more maps to GOLD, so a fourth or fifth lootbox is also GOLD.
     */
    private fun tierOf(index: Int) = when (index) {
        0 -> ScoreLootboxItem.Tier.BRONZE
        1 -> ScoreLootboxItem.Tier.SILVER
        else -> ScoreLootboxItem.Tier.GOLD
    }

    private fun MarathonLootbox.toLootboxItem(index: Int, state: MarathonLootboxesState): ScoreLootboxItem {
        // LOADING is checked first, so a lootbox in loadingLootboxIds shows as loading even when
        // affordable; a price equal to the score counts as OPEN.
        val itemState = when {
            this.id in state.loadingLootboxIds -> ScoreLootboxItem.Status.LOADING
            this.price <= state.score -> ScoreLootboxItem.Status.OPEN
            else -> ScoreLootboxItem.Status.NOT_ENOUGH_BALANCE
        }
        return ScoreLootboxItem(
            id = this.id,
            tier = tierOf(index),
            price = this.price,
            priceText = marathonScoreFormatter.formatScore(this.price),
            prizes = this.prizes.map { it.toPrizeItem() },
            state = itemState,
        )
    }

    private fun buildListItems(state: MarathonLootboxesState): List<Identifiable> {
        return when (val lootboxLoadingState = state.lootboxLoadingState) {
            is AsyncState.Loading -> {
                // During a reload that still has earlier lootboxes, those cards stay visible; a
                // null or empty value shows the three placeholders instead.
                if (lootboxLoadingState.value.isNullOrEmpty()) this.loadingItems else buildItems(state)
            }
            is AsyncState.Failure -> listOf(ErrorListItem())
            is AsyncState.Success -> buildItems(state)
        }
    }

    fun formatScore(score: Long) = marathonScoreFormatter.formatScore(score)

    /**
     * isLoadingInBackground is true only for a Loading state that carries lootboxes, the same case
     * in which cards rather than placeholders are shown.
     */
    fun buildViewState(state: MarathonLootboxesState): MarathonLootboxesUiState =
        MarathonLootboxesUiState(
            listItems = ArrayList<Identifiable>().apply {
                // The countdown and score rows come first in every loading state, including
                // failure.
                add(CountdownListItem())
                add(ScoreItem(score = state.score))
                addAll(buildListItems(state))
            }.toList(),
            isLoadingInBackground = state.lootboxLoadingState is AsyncState.Loading && !state.lootboxLoadingState.value.isNullOrEmpty()
        )
}
