/*
 * Defines the user actions and screen lifecycle signals of the lottery screen as a sealed set, so
 * a `when` over LotteryEvent must handle every case. Data objects carry no payload, while data
 * classes carry the single value their handler needs.
 */
package app.lottery.ui

import app.lottery.ui.LotteryUiState.ActionButtonVO as ActionButton

internal sealed interface LotteryEvent {
    data object HowItWorksButtonClick : LotteryEvent

    data object AllAboutEventButtonClick : LotteryEvent

    data object RulesButtonClick : LotteryEvent

    data class TicketsInfoClick(val winTickets: Int) : LotteryEvent

    data object ShowAllTicketsButtonClick : LotteryEvent

    data class PrizeDrawClick(val videoUrl: String) : LotteryEvent

    data class ActionButtonClick(val state: ActionButton.ButtonState) : LotteryEvent

    data object JoinAnimationShown : LotteryEvent

    data class Resume(val isNotChangingConfig: Boolean) : LotteryEvent
}
