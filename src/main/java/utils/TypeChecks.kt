package utils

/**
 * Checks on classes met at run time, such as the response types Retrofit hands to converters.
 */
object TypeChecks {
    /**
     * True when type is parent itself or extends or implements it.
     */
    @JvmStatic
    fun isSubclass(type: Class<*>, parent: Class<*>): Boolean = parent.isAssignableFrom(type)
}
