/*
 * Pairs a label form with the uniform scale applied to its view.
 */
package app.privodor

data class SocialDealLabelFormVO(
    val form: TimerFormatter,
    val scale: Float
)
