/*
 * List item implementing Identifiable, whose id defaults to the literal "Error".
 */
package app.error

import app.compose.ext.Identifiable

data class ErrorListItem(
    override val id: String = "Error"
) : Identifiable
