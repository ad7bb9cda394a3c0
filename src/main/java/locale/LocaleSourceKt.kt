package locale

/**
 * Built once, so every caller shares one source and its cache.
 */
private val source: LocaleSource = LocaleSourceFactory.create()

/** Single shared [LocaleSource] for the app/SDK. */
fun localeSource(): LocaleSource = source
