package app.connection.state

/** How an attempt to connect the session ended. */
class ConnectionResult(val outcome: Outcome) {
    sealed interface Outcome {
        /** Connected. */
        data object Success : Outcome

        /** Not connected; [hasCause] tells whether an error says why (rather than, say, a cancel). */
        data class Failure(val hasCause: Boolean) : Outcome
    }
}
