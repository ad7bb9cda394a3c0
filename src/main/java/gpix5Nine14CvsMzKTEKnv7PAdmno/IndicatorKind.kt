/*
 * Indicator kinds; the factory uses a kind's ordinal as the indicator id.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

enum class IndicatorKind {
    HEIKIN_ASHI,
}
