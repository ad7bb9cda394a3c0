package app.text

import android.text.InputFilter
import android.text.Spanned

class NumberRangeFilter(
    min: Long = Long.MIN_VALUE,
    max: Long = Long.MAX_VALUE
) : InputFilter {

    private var range = min..max

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // The candidate is the current field text with the new input placed at the edit position.
        val newNumberStr = StringBuilder(dest)
            .replace(destStart, destEnd, source.subSequence(start, end).toString())
            .toString()
        val newNumber = newNumberStr.toLongOrNull()
        // Returning null keeps the input and "" drops it. With range 1..100, "10" plus "5" gives
        // 105 and is rejected.
        return if (newNumber != null && newNumber in range) null else ""
    }

    fun updateRange(range: LongRange) {
        this.range = range
    }
}
