/*
 * Declares an injector for the conversation list fragment, plus a factory that builds it from an
 * activity.
 */
package app.conversations

import androidx.appcompat.app.AppCompatActivity
import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment

interface ConversationsComponent  { 
	fun inject(conversationsListFragment: ConversationListFragment)

	interface Factory {
		fun create(activity: AppCompatActivity): ConversationsComponent
	}
}
