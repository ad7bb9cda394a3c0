package app.additionalinfo

class MaskFormatter {
    /**
     * Entries are never evicted, so each distinct mask stays cached for the lifetime of this
     * instance.
     */
    private val cache = HashMap<String, String>()

    companion object {
        private val bracketRegex = "\\[.*?\\]".toRegex()
        private val placeholderChars = listOf('0', 'a')
        private val separatorChars = listOf('.', '/')
    }

    /**
     * Converts an input mask into a formatter pattern: '0' inside square brackets becomes '9',
     * runs of placeholder chars are wrapped in brackets, 'a' becomes 'A', separators are wrapped
     * in braces and a backslash copies the following char as is. Results are cached per mask.
     */
    fun formatMask(mask: String): String {
        if (cache.containsKey(mask)) {
            return cache[mask]!!
        }
        val out = StringBuilder()
        var lastChar: Char? = null
        // Turning '0' into '9' inside brackets first keeps those digits from being treated as
        // placeholders and bracketed again, e.g. "[00]" stays "[99]".
        val iterator = mask.replace(bracketRegex) { match -> match.value.replace('0', '9') }.iterator()
        while (iterator.hasNext()) {
            val char = iterator.nextChar()
            if (char == '\\') {
                // The escaped char leaves lastChar unchanged, so "0\-0" gives "[0-0]". A trailing
                // backslash makes nextChar throw.
                out.append(iterator.nextChar())
                continue
            }
            if (char in placeholderChars && lastChar !in placeholderChars) {
                out.append('[')
            } else if (char !in placeholderChars && lastChar in placeholderChars) {
                out.append(']')
            }
            if (char == 'a') {
                out.append('A')
            } else if (char in separatorChars) {
                out.append("{$char}")
            } else {
                out.append(char)
            }
            lastChar = char
        }
        // Closes a run that reaches the end, e.g. "00.aa" gives "[00]{.}[AA]".
        if (lastChar in placeholderChars) {
            out.append(']')
        }
        return out.toString().also {
            cache[mask] = it
        }
    }
}
