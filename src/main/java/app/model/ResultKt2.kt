package app.model

/**
 * Throws IllegalArgumentException on null data, such as an empty Failure or Loading.
 */
fun <T> Result<T>.getOrThrow(): T {
    return requireNotNull(this.data)
}

fun <I, O> Result<I>.map(map: (I) -> O): Result<O> {
    // Mapped up front; Success maps its data again below
    val mappedData = data?.let { map.invoke(it) }
    return when (this) {
        is Result.Failure -> Result.Failure(mappedData)
        is Result.Loading -> Result.Loading(mappedData)
        is Result.Success -> Result.Success(map.invoke(data))
    }
}
