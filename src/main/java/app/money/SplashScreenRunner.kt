package app.money

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText

/**
 * Formats the digits typed into an EditText as money while typing
 * and keeps the caret and selection within the digits.
 *
 * Note: holds state for a single EditText.
 */
class SplashScreenRunner(
    private val getMoneyFormattedWithRound: (Long) -> String,
) : TextWatcher, View.AccessibilityDelegate() {
    private lateinit var editText: EditText
    private var lengthBeforeChange = 0
    private var selectionEndBeforeChange = 0
    private var previousText = ""
    private var isDeleting = false

    // Passes the digits, scaled by 100, to the money formatter; empty when they are no number
    private fun formatAmountFromDigits(amount: String): String = amount.toLongOrNull()?.let { getMoneyFormattedWithRound(it * 100) } ?: ""

    // Computes the caret position in the formatted text.
    private fun caretPosition(
        amount: String,
        formattedMoney: String,
    ): Int {
        // A deletion that left the digits unchanged moves the caret back by one.
        var offset = -1

        // In empty text the old caret is at 0, so this puts the caret just after the last
        // formatted digit.
        if (wasEmpty()) {
            // Place the caret after the last digit.
            offset = formattedMoney.indexOfLast { it.isDigit() } + 1
        } else if (!isUnchangedDeletion(amount)) {
            // Shift the caret by the change in length.
            offset = formattedMoney.length - lengthBeforeChange
        }

        // Clamping keeps setSelection from throwing when the new text is shorter.
        return (selectionEndBeforeChange + offset).coerceIn(0, formattedMoney.length)
    }

    private fun wasEmpty(): Boolean = lengthBeforeChange == 0

    private fun extractDigits(text: CharSequence): String =
        buildString {
            for (char in text) {
                if (char.isDigit()) append(char)
            }
        }

    /**
     * This is true when only a separator was deleted, so the next delete reaches the digit before
     * it.
     */
    private fun isUnchangedDeletion(amount: String): Boolean = amount == previousText && isDeleting

    // Fails when install() has not been called.
    private fun checkInstalled() {
        if (!::editText.isInitialized) {
            throw IllegalStateException("${SplashScreenRunner::class.simpleName} must be installed on EditText before use")
        }
    }

    override fun afterTextChanged(text: Editable) {
        checkInstalled()
        // Detach while rewriting the text so this watcher is not re-entered
        editText.removeTextChangedListener(this)

        val amount = extractDigits(text)
        val formattedMoney = formatAmountFromDigits(amount)
        // setText resets the caret, so the selection is set again afterwards.
        editText.setText(formattedMoney)
        editText.setSelection(caretPosition(amount, formattedMoney))

        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        startIndex: Int,
        beforeLength: Int,
        afterLength: Int,
    ) {
        checkInstalled()
        // These values are captured before the edit, because afterTextChanged only sees the new
        // text.
        lengthBeforeChange = s.length
        selectionEndBeforeChange = editText.selectionEnd
        previousText = extractDigits(s)
        // A change that removes characters and inserts none counts as a deletion
        isDeleting = beforeLength > 0 && afterLength == 0
    }

    override fun onTextChanged(
        amount: CharSequence?,
        startIndex: Int,
        beforeLength: Int,
        afterLength: Int,
    ) {
        // Nothing modifiable here
    }

    // Keeps a changed selection within the digits of the text
    override fun sendAccessibilityEvent(
        host: View,
        eventType: Int,
    ) {
        super.sendAccessibilityEvent(host, eventType)

        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            checkInstalled()

            val amount = editText.text ?: ""
            if (amount.isEmpty()) return

            val firstDigit = amount.indexOfFirst { it.isDigit() }
            val lastDigit = amount.indexOfLast { it.isDigit() }

            // Text without digits gives bounds of -1 and 0, which pulls the selection to the
            // start.
            val start = editText.selectionStart.coerceIn(firstDigit, lastDigit + 1)
            val end = editText.selectionEnd.coerceIn(firstDigit, lastDigit + 1)

            editText.setSelection(start, end)
        }
    }

    // Attaches this formatter to the given EditText
    fun install(editText: EditText) {
        this.editText = editText
        // This replaces any accessibility delegate the EditText already had.
        editText.accessibilityDelegate = this
        // Removing first stops a repeated install from adding this watcher twice.
        editText.removeTextChangedListener(this)
        editText.addTextChangedListener(this)
    }
}
