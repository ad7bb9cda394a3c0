/*
 * Three request states, in order: not requested, requested, approved.
 */
package app.verification

enum class RequestStatus { NOT_REQUESTED, REQUESTED, APPROVED }
