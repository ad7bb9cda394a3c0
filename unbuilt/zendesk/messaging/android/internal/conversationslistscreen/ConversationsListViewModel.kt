/*
 * Backs a conversations list screen by holding its state in a MutableStateFlow that starts in
 * LOADING with values from MessagingSettings, exposing it read-only, and sending one-time
 * navigation events through a Channel. Creating the view model refreshes ConversationKit, reloads
 * the list each time the current user flow emits, starts a first load and registers a listener for
 * messaging events. Some of those events trigger another load, but only once a user exists. Screen
 * actions arrive through onAction, which creates conversations, loads further pages, retries
 * failed loads and tracks analytics. onCleared unregisters the listener.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import analytics.AnalyticsEvent
import analytics.AnalyticsProcessor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import conversationkit.ConversationKit
import conversationkit.MessagingEvent
import conversationkit.MessagingEventListener
import conversationkit.ResultFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import messagingevents.MessagingEventDispatcher
import model.AuthResponse
import model.Conversation
import conversation.entries.sorting.ConversationEntrySorter
import repository.failedState
import screenstate.ConversationsListScreenState
import screenstate.ConversationsListScreenUiState
import screenstate.CreateConversationState
import ralleTro.VisibleScreenTracker
import app.predictions.mapping.MessagingSettings
import JWvlFe6a0uY8avpiz.MessagingTheme
import uievents.ConversationStartedEvent
import uievents.StartOrigin
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.logger.Logger

internal class ConversationsListViewModel(
    messagingSettings: MessagingSettings,
    private val conversationKit: ConversationKit,
    private val repository: ConversationEntrySorter,
    private val visibleScreenTracker: VisibleScreenTracker,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor
) : ViewModel() {

    /**
     * Set only by the FAILED_CONVERSATIONS retry branch, so that at most one reload of the
     * conversations runs at a time.
     */
    private var loadJob: Job? = null

    /**
     * Holds the running page load so that loadMoreConversations does not start a second one while
     * it is active.
     */
    private var loadMoreJob: Job? = null

    /**
     * A Channel created with no capacity is a rendezvous channel, so send suspends until a
     * collector receives. Because of receiveAsFlow, each event goes to only one collector.
     */
    private val _events = Channel<ConversationsListScreenEvent>()
    val events: Flow<ConversationsListScreenEvent> = _events.receiveAsFlow()

    /**
     * Title, description, logo and the multi-conversation flags are copied once from the settings.
     * Later changes to the settings are not reflected here.
     */
    private val _conversationsListScreenState =
        MutableStateFlow(
            ConversationsListScreenState(
                title = messagingSettings.title,
                description = messagingSettings.description,
                logoUrl = messagingSettings.logoUrl,
                isMultiConvoEnabled = messagingSettings.isMultiConvoEnabled,
                canUserCreateMoreConversations = messagingSettings.canUserCreateMoreConversations,
                conversationsListScreenUiState = ConversationsListScreenUiState.LOADING
            )
        )
    val conversationsListScreenState: StateFlow<ConversationsListScreenState> =
        _conversationsListScreenState.asStateFlow()

    /**
     * This one instance is kept in a field because onCleared must pass the same object to remove
     * it.
     */
    private val eventListener = MessagingEventListener { event ->
        handleMessagingEvent(event)
    }

    /**
     * The order of these calls decides which work is launched first. A load starts directly, and
     * every emission of currentUser starts another, so the list can be fetched more than once at
     * startup.
     */
    init {
        refreshConversationKit()
        observeConversationKit()
        loadConversations()
        conversationKit.setUnreadMessageCountListener(eventListener)
    }

    private fun observeConversationKit() {
        viewModelScope.launch {
            conversationKit.currentUser().collect {
                loadConversations()
            }
        }
    }

    /**
     * Returns null and logs at info level when ConversationKit reports no user. Otherwise it
     * returns the user as is.
     */
    private suspend fun fetchCurrentUser(): AuthResponse? {
        val user = conversationKit.fetchCurrentUser()
        if (user == null) {
            Logger.i(TAG, "No user created yet.")
            return null
        }
        return user
    }

    private fun refreshConversationKit() {
        viewModelScope.launch { conversationKit.refresh() }
    }

    /**
     * Only these five event types cause a reload. Every other event is only logged at debug level
     * under its class name.
     */
    private fun handleMessagingEvent(event: MessagingEvent) {
        if (event is MessagingEvent.ConversationScreenClosed ||
            event is MessagingEvent.LoginShown ||
            event is MessagingEvent.NetworkStateChanged ||
            event is MessagingEvent.ClientInitialized ||
            event is MessagingEvent.ClientReInitialized
        ) {
            dispatchEvent(event)
        } else {
            Logger.d(TAG, "${event::class.java.simpleName} received.")
        }
    }

    /**
     * The user check is a suspend call, so it runs in a coroutine. No reload happens before a user
     * has been created.
     */
    private fun dispatchEvent(event: MessagingEvent) {
        viewModelScope.launch {
            if (fetchCurrentUser() != null) {
                loadConversations()
            }
        }
    }

    /**
     * Sets the loading flag synchronously and then creates a conversation in the background. On
     * success it marks the state successful, tells the dispatcher and analytics, and sends
     * ConversationCreated with the new id so the UI can open it. On failure it only records
     * isSuccess = false.
     */
    private fun showLoading() {
        _conversationsListScreenState.update {
            repository.updateCreateConversationState(shouldShowLoading = true, state = it)
        }
        // Create a new conversation and open it once it exists.
        viewModelScope.launch {
            when (val result = repository.createConversation()) {
                is ResultFlow.Success -> {
                    _conversationsListScreenState.update {
                        repository.updateCreateConversationState(isSuccess = true, state = it)
                    }
                    val conversationId = result.data.id
                    messagingEventDispatcher.conversationStarted(conversationId)
                    trackAnalyticsEvent(AnalyticsEvent.Conversation.Created)
                    _events.send(ConversationsListScreenEvent.ConversationCreated(conversationId))
                }
                is ResultFlow.Failure -> _conversationsListScreenState.update {
                    repository.updateCreateConversationState(isSuccess = false, state = it)
                }
            }
        }
    }

    /**
     * On failure the state moves to FAILED_ENTRY_POINT and the early return skips the
     * LoadConversations event. That event is sent only after a successful update.
     */
    private suspend fun fetchConversations() {
        when (val result = repository.getConversations()) {
            is ResultFlow.Success -> {
                updateConversations(result.data.conversations, result.data.hasMore)
            }
            is ResultFlow.Failure -> {
                _conversationsListScreenState.update {
                    failedState(result.cause, it, ConversationsListScreenUiState.FAILED_ENTRY_POINT)
                }
                return
            }
        }
        _events.send(ConversationsListScreenEvent.LoadConversations)
    }

    /**
     * Any exception from the fetch is shown as FAILED_ENTRY_POINT. CancellationException is
     * rethrown so that cancelling the coroutine, for example when viewModelScope is cleared, still
     * stops it instead of being shown as a load error.
     */
    private fun loadConversations() {
        viewModelScope.launch {
            try {
                fetchConversations()
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                _conversationsListScreenState.update {
                    failedState(e, it, ConversationsListScreenUiState.FAILED_ENTRY_POINT)
                }
            }
        }
    }

    /**
     * Fire-and-forget: analytics runs in its own coroutine, so callers never wait for it.
     */
    private fun trackAnalyticsEvent(event: AnalyticsEvent) {
        viewModelScope.launch { analyticsProcessor.process(event) }
    }

    /**
     * Replaces the list through the repository and marks the screen SUCCESS. The hasMore value
     * stored here is what loadMoreConversations later checks before paging.
     */
    private suspend fun updateConversations(conversations: List<Conversation>, hasMore: Boolean) {
        _conversationsListScreenState.update {
            repository.updateState(it, ConversationsListScreenUiState.SUCCESS, conversations, hasMore)
        }
    }

    private fun loadMoreConversations() {
        // Paging runs only while no page load is running, more pages exist and the last page load
        // did not fail; Dismiss resets the status to NONE so paging can start again.
        if (loadMoreJob?.isActive != true &&
            conversationsListScreenState.value.hasMore &&
            conversationsListScreenState.value.loadMoreErrorStatus != ConversationEntry.LoadMoreStatus.FAILED
        ) {
            // The LOADING row and status are written before the job is launched. A second LoadMore
            // that arrives right after is also blocked once loadMoreJob is set.
            _conversationsListScreenState.update {
                val status = ConversationEntry.LoadMoreStatus.LOADING
                it.copy(
                    conversations = repository.updateLoadMoreEntry(it.conversations, status, it.theme),
                    loadMoreErrorStatus = status
                )
            }
            loadMoreJob = viewModelScope.launch {
                // The offset is read when the coroutine runs, not when the action arrived, so it
                // reflects the latest stored pagination state.
                val offset = conversationsListScreenState.value.currentPaginationOffset
                when (val result = repository.loadMore(offset)) {
                    is ResultFlow.Success -> _conversationsListScreenState.update {
                        // appendConversations receives the new hasMore value. If it is false, the
                        // guard above stops any further paging.
                        repository.appendConversations(result.data.conversations, it, result.data.hasMore)
                    }
                    is ResultFlow.Failure -> _conversationsListScreenState.update {
                        val status = ConversationEntry.LoadMoreStatus.FAILED
                        it.copy(
                            conversations = repository.updateLoadMoreEntry(it.conversations, status, it.theme),
                            loadMoreErrorStatus = status
                        )
                    }
                }
            }
        }
    }

    /**
     * Single entry point for UI actions. Each branch either changes the state directly or starts
     * background work.
     */
    fun onAction(conversationsListScreenActions: ConversationsListScreenActions) {
        when (conversationsListScreenActions) {
            is ConversationsListScreenActions.Refresh -> {
                // Despite the action's name, this branch creates a new conversation. It also
                // records NewConversationClicked and dispatches a start event with the
                // conversation list as its origin.
                showLoading()
                trackAnalyticsEvent(AnalyticsEvent.NewConversationClicked)
                messagingEventDispatcher.dispatchUiEvent(
                    uiEvent = ConversationStartedEvent(StartOrigin.CONVERSATION_LIST)
                )
            }
            is ConversationsListScreenActions.Idle -> _conversationsListScreenState.update {
                it.copy(createConversationState = CreateConversationState.IDLE)
            }
            is ConversationsListScreenActions.LoadMore -> loadMoreConversations()
            is ConversationsListScreenActions.Retry -> {
                // What a retry does depends on which failure is showing. FAILED_ENTRY_POINT
                // repeats the full load, FAILED_CONVERSATIONS reloads from the current pagination
                // offset, and in any other state the retry is ignored.
                when (conversationsListScreenState.value.conversationsListScreenUiState) {
                    ConversationsListScreenUiState.FAILED_ENTRY_POINT -> loadConversations()
                    ConversationsListScreenUiState.FAILED_CONVERSATIONS -> {
                        // Only one reload of the conversations runs at a time.
                        if (loadJob == null || loadJob?.isCompleted == true) {
                            loadJob = viewModelScope.launch {
                                _conversationsListScreenState.update {
                                    repository.reloadConversations(it, true, it.currentPaginationOffset)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            is ConversationsListScreenActions.Dismiss -> _conversationsListScreenState.update {
                // Setting NONE clears the FAILED status, which otherwise blocks paging for good.
                it.copy(loadMoreErrorStatus = ConversationEntry.LoadMoreStatus.NONE)
            }
            ConversationsListScreenActions.Clear -> _conversationsListScreenState.update {
                // Clears pendingEvent so the UI does not handle the same pending event again.
                it.copy(pendingEvent = null)
            }
            is ConversationsListScreenActions.ConversationListItemActionTapped ->
                trackAnalyticsEvent(AnalyticsEvent.Conversation.ActionButtonTapped)
        }
    }

    /**
     * Only forwards the request to the dispatcher. It does not reload anything itself.
     */
    fun onRefreshRequested() {
        messagingEventDispatcher.dispatchRefreshRequested()
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d(TAG, "Completing the observation of a conversationsListScreenState.")
        // Matches the registration in init. Without this call the listener would keep a reference
        // to this view model after it is cleared.
        conversationKit.removeUnreadMessageCountListener(eventListener)
    }

    fun updateTheme(newTheme: MessagingTheme) {
        // An unchanged theme causes no state emission. A changed theme is copied onto every
        // existing entry, so rows already shown change color immediately.
        if (conversationsListScreenState.value.theme != newTheme) {

            // Update the ConversationsListScreenState Theme
            _conversationsListScreenState.update {
                // Conversation rows use the theme's single color for all their color fields, along
                // with its index. Load-more rows take that color and the theme's text as their
                // label drawable.
                it.copy(
                    theme = newTheme,
                    conversations = it.conversations.map { entry ->
                        when (entry) {
                            is ConversationEntry.ConversationItem -> entry.copy(
                                theme = newTheme.index,
                                titleColor = newTheme.color,
                                subtitleColor = newTheme.color,
                                timestampColor = newTheme.color,
                                unreadCountColor = newTheme.color,
                                unreadBadgeColor = newTheme.color
                            )
                            is ConversationEntry.LoadMore -> entry.copy(textColorResolved = newTheme.color, labelDrawable = newTheme.text)
                        }
                    }.toImmutableList()
                )
            }
        }
    }

    private companion object {
        /**
         * Tag passed to every Logger call in this class.
         */
        private const val TAG = "ConversationsListViewModel"
    }
}
