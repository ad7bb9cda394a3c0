package locale

/**
 * Returns the [LocaleSource] implementation, a [DefaultLocaleSource] that reads
 * [android.os.LocaleList.getDefault].
 */
public object LocaleSourceFactory {
    /**
     * Each call returns a new instance with its own empty cache.
     */
    @JvmStatic
    public fun create(): LocaleSource = DefaultLocaleSource()
}
