/*
 * Lifecycle events as a sealed type, so a when over Action can cover every case.
 */
package lifecycle

sealed interface Action {

        /**
         * As data classes, two events of one kind are equal when their flags match.
         */
        data class Resume(
            val isNotChangingConfig: Boolean,
        ) : Action

        data class Pause(
            val isNotChangingConfig: Boolean,
        ) : Action

        data class Start(
            val isNotChangingConfig: Boolean,
        ) : Action

        data class Stop(
            val isNotChangingConfig: Boolean,
        ) : Action
    }
