package transition

import request.Result2

/** Hands the result of a finished request to a [TransitionListener]. */
fun interface Transition {

    companion object {
        /**
         * JvmField exposes NONE to Java callers as a static field.
         */
        @JvmField
        val NONE: Transition = NoneTransition
    }

    /** Delivers [result] to [listener]. */
    suspend fun transition(listener: TransitionListener, result: Result2)
}
