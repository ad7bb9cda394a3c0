/*
 * Entry the pagination factory emits when the list has no items.
 */
package utils.paging.ui

import app.compose.ext.Identifiable

data class PaginationEmptyStateItem(
    override val id: String = "pagination_empty",
) : Identifiable
