/*
 * Carries the Identifiable list items that the screen renders.
 */
package app.predictions.nonauth

import app.compose.ext.Identifiable

data class JalbeRiaUiState(
  val listItems: List<Identifiable>,
)
