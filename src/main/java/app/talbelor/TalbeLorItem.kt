/*
 * An item is just a story id, and equality compares that id.
 */
package app.talbelor

data class TalbeLorItem(val id: Long)
