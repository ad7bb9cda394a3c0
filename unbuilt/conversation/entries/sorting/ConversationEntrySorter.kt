/*
 * Turns conversations into display entries and feeds built results back into a conversation
 * resolver. Each collector class only carries inputs, and its matching collect extension inside
 * the sorter does the work, so calls need a sorter in scope.
 */
package conversation.entries.sorting

import conversation.entries.sorting.ConversationListModel.ConversationResolver
import conversations.Conversation
import results.ResultFlow
import results.ResultFlowBuilder
import zendesk.core.ui.android.internal.model.ConversationEntry

class ConversationEntrySorter {

    internal suspend fun ConversationEntryCollector.collect(): List<ConversationEntry> {
        // The theme is fetched again for each conversation, and an empty list gives an empty
        // result.
        return conversations.map { conv -> entryMapper.conversationItemFactory.createConversationItem(conv, conversationSource.messagingTheme()) }
    }

    internal class ConversationEntryCollector(
        val conversations: List<Conversation>,
        val entryMapper: ConversationEntries,
        val conversationSource: ConversationResolver
    )

    internal suspend fun SortedConversationEntryCollector.collect(): ResultFlow<ConversationEntry> {
        val entries = conversations.map { conv -> entryMapper.conversationItemFactory.createConversationItem(conv, conversationSource.messagingTheme()) }
        /**
         * Order comes from each entry's dateTimeStamp, not from the input order.
         */
        return ResultFlowBuilder.wrapped(entries.sortedWith(TimestampComparator()))
    }

    internal class SortedConversationEntryCollector(
        val conversations: List<Conversation>,
        val entryMapper: ConversationEntries,
        val conversationSource: ConversationResolver
    )

    internal suspend fun SortedConversationLoader.collect(): ConversationResolver {
        /**
         * Only the formatter values are passed on, and their keys are dropped.
         */
        val sortedEntries = entryMapper.dateFormatting.timestampFormatters().values
            .let { dateFormats ->
                entryMapper.buildTitle(title, dateFormats, conversationSource)
            }

        /**
         * The title is logged from the resolver that applyResult returns.
         */
        return ConversationResolverUpdates.applyResult(conversationSource, ResultFlowBuilder.wrapped(sortedEntries))
            .also { newCache -> newCache.conversationTitle.let { entryMapper.logResolvedTitle(it) } }
    }

    internal class SortedConversationLoader(
        val conversationSource: ConversationResolver,
        val entryMapper: ConversationEntries,
        val title: String
    )

    // Orders entries newest first.
    class TimestampComparator<T> : Comparator<T> {

        /**
         * The swapped arguments give descending order, and since compareValues ranks null lowest,
         * entries without a timestamp sort last.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as ConversationEntry).dateTimeStamp, (a as ConversationEntry).dateTimeStamp)
    }
}
