package app.marathon.lootbox

import resources.Mipmaps
import app.resources.Strings
import app.logo.CurrencyFormatter
import app.text.TextSource

/**
Маппер, преобразующий состояние приза лутбокса марафона (`MarathonLootboxPrizeState`)
в состояние для UI (`MarathonLootboxPrizeUiState`) с ресурсами и текстами.

- Строковый тип приза переводится в `PrizeType` (RFT, DEPOSIT_BONUS, NO_DEPOSIT_BONUS, BENEFIT_COINS);
  неизвестный тип приводит к исключению.
- Сумма форматируется в зависимости от типа приза, в том числе через `CurrencyFormatter`.
- Заголовок приза (`title`) собирается как `TextSource` из ресурса строки и отформатированной суммы.
*/
class LootboxPrizeMapper {
    /**
     * One formatter per mapper instance, reused for every amount that is neither coins nor a
     * percent.
     */
    private val formatter = CurrencyFormatter(CURRENCY_SYMBOL, CurrencyFormatter.FractionDigits.WithFraction())

    fun map(state: MarathonLootboxPrizeState): MarathonLootboxPrizeUiState {
        // Only these four strings are accepted; any other type, including case variants, throws
        // IllegalStateException and no UI state is produced.
        val prizeType = when (state.type) {
            "no_deposit_bonus" -> MarathonLootboxPrizeUiState.PrizeType.NO_DEPOSIT_BONUS
            "rft" -> MarathonLootboxPrizeUiState.PrizeType.RFT
            "benefit_coins" -> MarathonLootboxPrizeUiState.PrizeType.BENEFIT_COINS
            "deposit_bonus" -> MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS
            else -> error("Unsupported box type: ${state.type}")
        }
        // The amount is formatted once so the displayed amount and the title always show the same
        // text.
        val formattedAmount = formatAmount(prizeType, state.amount)
        return MarathonLootboxPrizeUiState(
            amount = formattedAmount,
            code = state.code,
            type = prizeType,
            imageRes = imageResFor(prizeType),
            title = buildTitle(prizeType, formattedAmount),
            subtitleRes = subtitleResFor(prizeType),
            isAnimationVisible = state.isAnimationVisible,
        )
    }

    /**
     * Строит заголовок приза в виде TextSource.
     * Если приз - это BENEFIT_COINS, возвращаем TextWithRes с суммой и ресурсом строки.
     * Для остальных типов возвращаем ResWithArgs с суммой в качестве аргумента.
     */
    private fun buildTitle(type: MarathonLootboxPrizeUiState.PrizeType, formattedAmount: String): TextSource {
        // This covers every PrizeType with no else, so a new constant fails to compile here until
        // it gets a title.
        return when (type) {
            MarathonLootboxPrizeUiState.PrizeType.BENEFIT_COINS -> {
                // The trailing space separates the amount from the denomination label.
                TextSource.TextWithRes(
                    "$formattedAmount ",
                    Strings.marathon_lootbox_rewards_wheel_denomination_label_RU,
                )
            }
            MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS -> {
                TextSource.ResWithArgs(
                    Strings.text_non_gambling_in_progress_subtitle_dynamic_RU,
                    listOf(formattedAmount),
                )
            }
            MarathonLootboxPrizeUiState.PrizeType.RFT -> {
                TextSource.ResWithArgs(
                    Strings.marathon_prize_rt_title_RU,
                    listOf(formattedAmount),
                )
            }
            MarathonLootboxPrizeUiState.PrizeType.NO_DEPOSIT_BONUS -> {
                TextSource.ResWithArgs(
                    Strings.marathon_prize_no_deposit_bonus_title_RU,
                    listOf(formattedAmount),
                )
            }
        }
    }

    private fun subtitleResFor(type: MarathonLootboxPrizeUiState.PrizeType): Int =
        when (type) {
            // Unlike the title and image mappings, this one falls back via else, so new types
            // quietly get the default subtitle.
            MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS -> Strings.marathon_prize_deposit_bonus_subtitle_RU
            else -> Strings.marathon_prize_default_subtitle_RU
        }

    // Сумма приходит в сотых долях; для депозитного бонуса значение выводится как процент.
    private fun formatAmount(type: MarathonLootboxPrizeUiState.PrizeType, value: Long): String =
        when (type) {
            // Integer division drops the fraction, so 12345 becomes "123", while the else branch
            // keeps it and passes 123.45 to the formatter.
            MarathonLootboxPrizeUiState.PrizeType.BENEFIT_COINS -> (value / 100).toString()
            // There is no division here, so 15 becomes "15%".
            MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS -> "$value%"
            else -> formatter.formatPlain(value / 100.0)
        }

    private fun imageResFor(type: MarathonLootboxPrizeUiState.PrizeType): Int =
        when (type) {
            MarathonLootboxPrizeUiState.PrizeType.BENEFIT_COINS -> Mipmaps.mipmap_marathon_prize_coins_card_RU
            MarathonLootboxPrizeUiState.PrizeType.RFT -> Mipmaps.mipmap_marathon_prize_rt_card_RU
            MarathonLootboxPrizeUiState.PrizeType.DEPOSIT_BONUS,
            MarathonLootboxPrizeUiState.PrizeType.NO_DEPOSIT_BONUS,
            -> Mipmaps.mipmap_marathon_prize_bonus_card_RU
        }

    private companion object {
        const val CURRENCY_SYMBOL = "$"
    }
}
