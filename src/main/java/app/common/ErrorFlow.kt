/*
 * Passes errors to observers through a shared flow. Callers wrap a throwable in FlowException and
 * call emitError, which pushes it into a buffered flow that is exposed read-only as errors.
 * FlowException builds a short message from the type name and the source. getDetails returns a map
 * with a one-line summary of the cause, plus content type and path if they were set after
 * construction.
 */
package app.common

import kotlinx.coroutines.flow.SharedFlow
import app.flow2.createSharedFlowWithDefaultBuffer
import java.lang.reflect.Type

class ErrorFlow {

    private val mutableErrors = createSharedFlowWithDefaultBuffer<FlowException>()
    val errors: SharedFlow<FlowException> = mutableErrors

    fun emitError(exception: FlowException) {
        // tryEmit never suspends, and its Boolean result is not checked.
        mutableErrors.tryEmit(exception)
    }

    class FlowException(
        private val classType: Type,
        private val source: String,
        private val throwable: Throwable,
    ) : Exception(throwable) {

        override val message: String
            get() {
                val className = classType.typeName
                // For example, a typeName of "a.b.Repo" gives "Class: Repo, source: ...".
                return "Class: ${className.substringAfterLast(".")}, source: $source"
            }

        var contentType: String? = null
        var path: String? = null

        fun getDetails(): Map<String, String> {
            val details = mutableMapOf("cause" to throwable.format())
            contentType?.let { details["content_type"] = it }
            path?.let { details["path"] = it }
            return details
        }

        companion object {
            private val WHITESPACE_REGEX = Regex("\\s+")

            // Short one-line description of the deepest cause, looking at most 10 levels down
            private fun Throwable.format(): String {
                // If the chain is deeper than 10 levels, the 10th throwable is used instead of the
                // root.
                var currentCause = generateSequence(this, Throwable::cause)
                        .take(10)
                        .last()
                val message = currentCause.message
                    ?.substringBefore('\n')
                    ?.replace(WHITESPACE_REGEX, " ")
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }

                val conciseMessage = "${currentCause::class.java.simpleName}: $message"
                // A 130-character text becomes its first 120 characters, with trailing spaces
                // trimmed and "..." added.
                return if (conciseMessage.length > 120) {
                    conciseMessage.take(120).trimEnd() + "..."
                } else {
                    conciseMessage
                }
            }
        }
    }
}
