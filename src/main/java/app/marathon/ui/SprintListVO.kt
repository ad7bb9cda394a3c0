/*
 * Holds a list of sprint states and the position in it that starts out selected.
 */
package app.marathon.ui

data class SprintListVO(
    val sprintVOs: List<SprintState>,
    val initiallySelectedIndex: Int,
)
