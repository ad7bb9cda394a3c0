package app.marathon.lootbox

/**
Исходное состояние приза лутбокса.

Ключевые поля:
- `type`: строковый идентификатор типа приза (`rft`, `deposit_bonus`, `no_deposit_bonus`, `benefit_coins`).
- `amount`: числовое значение приза.
- `code`: необязательный код приза.
*/
data class MarathonLootboxPrizeState(
    val amount: Long,
    val code: String?,
    val type: String,
    val isAnimationVisible: Boolean,
)
