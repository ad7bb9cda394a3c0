package intents

/**
 * The guest screen's lifecycle as its view model takes it; [enabled] is false when the activity
 * only goes through a configuration change, and such an event is dropped.
 */
sealed interface NonAuthIntent {
    val enabled: Boolean

    data class Start(override val enabled: Boolean) : NonAuthIntent
    data class Resume(override val enabled: Boolean) : NonAuthIntent
    data class Pause(override val enabled: Boolean) : NonAuthIntent
    data class Stop(override val enabled: Boolean) : NonAuthIntent
}
