/*
 * Gets click and remove requests for legends, each identified by an integer id.
 */
package app.chart.legend

interface ItemActionListener {

    fun onItemClick(legendId: Int)

    fun onItemRemove(legendId: Int)
}
