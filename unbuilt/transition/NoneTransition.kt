package transition

import request.Failure
import request.Result2
import request.Success

/** The default [Transition]: passes the result straight to the listener. */
internal object NoneTransition : Transition {

    /**
     * Each result reaches exactly one callback: Success goes to onSuccess, Failure to onError.
     */
    override suspend fun transition(listener: TransitionListener, result: Result2) {
        when (result) {
            is Success -> listener.onSuccess(result.value)
            is Failure -> listener.onError(result.value)
        }
    }

    override fun toString(): String = "freeze.coil.transition.NoneTransition"
}
