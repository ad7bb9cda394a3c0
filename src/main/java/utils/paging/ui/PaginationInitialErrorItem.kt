/*
 * Entry that replaces an empty list whose first load failed.
 */
package utils.paging.ui

import app.compose.ext.Identifiable

data class PaginationInitialErrorItem(
    override val id: String = "pagination_initial_error"
) : Identifiable
