/*
 * Exposes whether a pan gesture is currently in progress.
 */
package app.chart3

interface PanStateHolder {

    val isPanning: Boolean
}
