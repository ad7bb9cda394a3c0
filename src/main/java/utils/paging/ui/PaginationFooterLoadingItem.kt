/*
 * Footer entry appended while the next page is loading.
 */
package utils.paging.ui

import app.compose.ext.Identifiable

data class PaginationFooterLoadingItem(
    override val id: String = "pagination_footer_loading"
) : Identifiable
