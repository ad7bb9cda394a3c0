/*
 * Receives primary and secondary actions, each tagged with an ActionType.
 */
package app.stories.domain

import app.stories.action.ActionType

interface StoriesActionCallback {
    fun onPrimaryAction(actionType: ActionType)

    fun onSecondaryAction(actionType: ActionType)
}
