package app.marathon.lootbox

import app.text.TextSource

/**
Состояние приза лутбокса, готовое к отображению.

Ключевые поля:
- `amount`: уже отформатированная сумма (например, "10%" для депозитного бонуса).
- `code`: необязательный код приза.
- `type`: один из вариантов `PrizeType`.
- `imageRes`: ресурс изображения приза.
- `title`: заголовок приза в виде `TextSource`.
- `subtitleRes`: ресурс строки подзаголовка.
*/
data class MarathonLootboxPrizeUiState(
    val amount: String,
    val code: String?,
    val type: PrizeType,
    val imageRes: Int,
    val title: TextSource,
    val subtitleRes: Int,
    val isAnimationVisible: Boolean,
) {
    /**
     * Each constant must match a string in LootboxPrizeMapper.map, and adding one also needs its
     * title and image branches there.
     */
    enum class PrizeType {
        RFT,
        DEPOSIT_BONUS,
        NO_DEPOSIT_BONUS,
        BENEFIT_COINS,
    }
}
