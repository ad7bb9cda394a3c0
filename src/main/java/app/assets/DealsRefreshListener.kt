/*
 * Declares a single no-argument callback, onRefresh, for implementers to supply.
 */
package app.assets

interface DealsRefreshListener {
    fun onRefresh()
}
