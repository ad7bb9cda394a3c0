package cashback.item.ui

import app.ui.badge.BadgeStyle
import cashback.item.CashbackItemUiState
import java.util.concurrent.TimeUnit

/**
 * Pre-built state instances for cashback item.
 */
internal object CashbackItemStates {
    /** State with a count badge of 1 and a value of 1000. */
    val tickSpec: CashbackItemUiState.Today = CashbackItemUiState.Today(
        badge = BadgeStyle.Count.of(1),
        balance = 1_000L,
    )

    /** State with the new badge, ending two minutes after this object is created. */
    val twoMinuteWindow: CashbackItemUiState.Tomorrow = run {
        // This is read once, when the object is first initialised, so the end time does not move.
        // For example, now=1000 gives endMs=121000.
        val now = System.currentTimeMillis()
        CashbackItemUiState.Tomorrow(
            badge = BadgeStyle.New,
            balance = 0L,
            endTimeMs = now + TimeUnit.MINUTES.toMillis(2),
        )
    }

    /** 5 % label state with the new badge. */
    val fivePercentLabel: CashbackItemUiState.Locked = CashbackItemUiState.Locked(
        badge = BadgeStyle.New,
        cashbackPercent = "5%",
    )
}
