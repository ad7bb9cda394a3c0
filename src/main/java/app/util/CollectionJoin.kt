/*
 * Joins a list's elements into one String. The public function passes a fresh StringBuilder to an
 * indexed loop, which caps the element count and formats each element through appendElement.
 */
package app.util

fun <T> List<T>.joinToString(
  separator: CharSequence = ", ",
  prefix: CharSequence = "",
  postfix: CharSequence = "",
  limit: Int = -1,
  truncated: CharSequence = "...",
  transform: ((T) -> CharSequence)? = null
): String {
  return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

@PublishedApi
internal fun throwUnsupportedOperation(message: String) {
  throw UnsupportedOperationException(message)
}

private fun <T, A : Appendable> List<T>.joinTo(
  buffer: A,
  separator: CharSequence,
  prefix: CharSequence,
  postfix: CharSequence,
  limit: Int,
  truncated: CharSequence,
  transform: ((T) -> CharSequence)?
): A {
  buffer.append(prefix)
  var count = 0
  // Indexed loop so no iterator is allocated
  for (index in 0 until size) {
    val element = get(index)
    if (++count > 1) buffer.append(separator)
    // A negative limit means no cap. The separator is written before this check, so limit 2 on [a,
    // b, c] yields "a, b, ...".
    if (limit >= 0 && count > limit) break
    appendElement(buffer, element, transform)
  }
  if (limit >= 0 && count > limit) buffer.append(truncated)
  buffer.append(postfix)
  return buffer
}

@PublishedApi
internal fun throwNoSuchElement(message: String): Nothing {
  throw NoSuchElementException(message)
}

private fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
  when {
    transform != null -> appendable.append(transform(element))
    // Null reaches append as a null CharSequence, which Appendable writes as "null". A Char is
    // appended directly, without toString.
    element == null || element is CharSequence -> appendable.append(element as? CharSequence)
    element is Char -> appendable.append(element)
    else -> appendable.append(element.toString())
  }
}
