/*
 * Finished strings from the mapper, one for each of the three rules paragraphs.
 */
package dortavio

data class DortaVioUiState(
    val text1: String,
    val text2: String,
    val text3: String
)
