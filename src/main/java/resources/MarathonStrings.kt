package resources

/**
 * String resources of the marathon stage names.
 */
object MarathonStrings {
    val marathonSprintName: Int = R.string.marathon_sprint_name
    val marathonFinalName: Int = R.string.marathon_final_name
}
