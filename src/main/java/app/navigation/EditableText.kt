/*
 * Holds an editable string in a state flow, exposed read-only as textState and writable through
 * the text property delegated to that same flow.
 */
package app.navigation

import app.flow2.observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditableText(initialText: String) {
    private val mutableText = MutableStateFlow(initialText)
    val textState: StateFlow<String> = mutableText

    var text: String by observable(mutableText)
}
