/*
 * Sealed marker type whose only shown case is the Default object.
 */
package conversation.repository

sealed interface ActivityReportType {
    object Default : ActivityReportType
}
