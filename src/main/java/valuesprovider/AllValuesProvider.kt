package valuesprovider

/** A preview's sample values, listed by allValues(); none unless a provider names its own. */
interface AllValuesProvider<T> {
    fun allValues(): Sequence<T> = emptySequence()

    val values: Sequence<T> get() = allValues()
}
