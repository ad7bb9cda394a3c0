package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** Takes the error off [field] as soon as the user edits [editText]. Written: no file holds it. */
class ErrorClearingWatcher(private val editText: EditText, private val field: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (editText.text.isNotBlank()) field.isErrorEnabled = false
    }
}
