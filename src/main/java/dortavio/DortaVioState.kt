/*
 * Raw inputs for the mapper: money amounts as Long, four lottery dates, and the translations for
 * the rule templates.
 */
package dortavio

import localization.Translations
import java.util.Date

data class DortaVioState(
    val deposit: Long,
    val turnover: Long,
    val registrationStartDate: Date,
    val ticketIssueEndDate: Date,
    val ticketActivationEndDate: Date,
    val prizeDrawDate: Date,
    val translations: Translations
)
