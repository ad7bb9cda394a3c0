package sections

import app.compose.ext.Identifiable
import app.text.TextSource

/** Written because no file holds it: a list's section header, its [title] over the rows that follow. */
data class MenuSection(
    override val id: String,
    val title: TextSource,
) : Identifiable
