package extensions

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** The field's edit text; a form's input layouts always hold one. Written: no file holds it. */
val TextInputLayout.editTextOf: EditText
    get() = editText!!
