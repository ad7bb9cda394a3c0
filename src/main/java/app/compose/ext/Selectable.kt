/*
 * Contract for items reporting whether they are currently selected.
 */
package app.compose.ext

interface Selectable {
  val isSelected: Boolean
}
