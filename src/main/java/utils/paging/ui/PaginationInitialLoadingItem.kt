/*
 * Entry that replaces an empty list while its first page is pending.
 */
package utils.paging.ui

import app.compose.ext.Identifiable

data class PaginationInitialLoadingItem(
    override val id: String = "pagination_initial_loading"
) : Identifiable
