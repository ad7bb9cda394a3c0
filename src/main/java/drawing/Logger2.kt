/*
 * Logging contract whose level sets the lowest priority that logError passes on to log.
 */
package drawing

internal interface Logger2 {

    val level: Int

    fun log(
        tag: String,
        priority: Int,
        message: String?,
        throwable: Throwable?
    )
}
