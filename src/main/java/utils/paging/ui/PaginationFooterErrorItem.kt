/*
 * Footer entry appended when loading the next page has failed.
 */
package utils.paging.ui

import app.compose.ext.Identifiable

data class PaginationFooterErrorItem(
    override val id: String = "pagination_footer_error",
) : Identifiable
