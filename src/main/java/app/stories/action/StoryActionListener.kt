/*
 * Callbacks for story frame and action clicks and views, each tagged as auto or manual.
 */
package app.stories.action

import app.stories.model.StoryFrameAdapterItem as StoryFrameItem

interface StoryActionListener {
    fun onItemClick(item: StoryFrameItem, actionType: ActionType)
    fun onActionClick(actionType: ActionType)
    fun onItemSeen(item: StoryFrameItem, actionType: ActionType)
    fun onActionSeen(actionType: ActionType)
}
