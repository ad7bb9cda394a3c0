/*
 * True only for a Failure outcome whose hasCause flag is set.
 */
package app.connection.state

fun ConnectionResult.Outcome.isFailureWithCause(): Boolean =
        this is ConnectionResult.Outcome.Failure && hasCause
