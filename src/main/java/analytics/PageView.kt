/*
 * Holds a page's URL and title as mutable properties, with data-class equality.
 */
package analytics

data class PageView(var url: String, var pageTitle: String)
