/*
 * Immutable list-item model for an upcoming cashback balance with a millisecond end time.
 */
package cashback.ui

import app.compose.ext.Identifiable

data class FutureCashbackItemVO(
    override val id: String,
    val balance: Long,
    val endTimeMs: Long,
) : Identifiable
