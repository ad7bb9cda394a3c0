/*
 * Turns stage identifiers into display names. The four names are read from the Context once, when
 * the mapper is built, so later lookups touch no resources.
 */
package dalviNor

import resources.MarathonStrings

import android.content.Context

class MarathonNameMapper(context: Context) {

    private val sprint1Name = context.getString(MarathonStrings.marathonSprintName, "1")
    private val sprint2Name = context.getString(MarathonStrings.marathonSprintName, "2")
    private val sprint3Name = context.getString(MarathonStrings.marathonSprintName, "3")
    private val sprintsFinalName = context.getString(MarathonStrings.marathonFinalName)

    fun mapStageName(stageName: String): String {
        // Matching is exact and case-sensitive, and any other identifier gives an empty string
        // instead of an error.
        return when (stageName) {
            "sprint1" -> sprint1Name
            "sprint2" -> sprint2Name
            "sprint3" -> sprint3Name
            "sprintsFinal" -> sprintsFinalName
            else -> ""
        }
    }
}
