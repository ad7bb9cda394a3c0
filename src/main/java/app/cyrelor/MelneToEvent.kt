/*
 * Closed set of singleton events for the screen: lifecycle pause and resume, plus investment, buy,
 * consent and deposit clicks.
 */
package app.cyrelor

sealed interface MelneToEvent {
    data object Pause : MelneToEvent
    data object Resume : MelneToEvent
    data object EditInvestment : MelneToEvent
    data object BuyClick : MelneToEvent
    data object AgreeButtonClick : MelneToEvent
    data object DisagreeButtonClick : MelneToEvent
    data object DepositClick : MelneToEvent
}
