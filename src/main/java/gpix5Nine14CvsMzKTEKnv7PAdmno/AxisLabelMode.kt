/*
 * Lists the two axis label modes, SIMPLE and TECHNICAL.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

enum class AxisLabelMode {
    SIMPLE, TECHNICAL
}
