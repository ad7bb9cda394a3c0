/*
 * Holds the navigation state of a bottom-sheet extension page and turns screen and page actions
 * into new states and one-off events. dispatch is the single entry point: each action either
 * rewrites state through a retry loop, or re-enters dispatch with a Navigate action. The retry
 * loop rebuilds the new value from the latest one until the state holder accepts it. Observers
 * read state through uiState and read events such as Dismiss through events, which comes from
 * eventChannel. Launch arguments come from savedStateHandle, both for the first state and for the
 * analytics and extension-opened reports sent after a page loads.
 */
package zendesk.messaging.android.internal.conversationscreen.velvelor

import DdgvPVCSmGo.bsacAtoLi2qDRcsApKc327Ms
import MQ1ez8PBViXL2nO9Y7shl.RA8yGrckbgOwR3jIl4Xpa81
import MQ1ez8PBViXL2nO9Y7shl.Rmk52xqCriywFU99Pn
import MQ1ez8PBViXL2nO9Y7shl.bIkbfHAouqI2
import MQ1ez8PBViXL2nO9Y7shl.fEYMXUOekalaLWHWaAaJas
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.nNiFTJkQ1L9q5hTupQa0gw
import MQ1ez8PBViXL2nO9Y7shl.r2O5pNYXvS
import analytics.AnalyticsEvent
import analytics.AnalyticsProcessor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.ExtensionDisplayConfig
import eventdispatcher.MessagingEventDispatcher
import nnJclgFoPmvgfzIfS37x3.ATaZhpmhermKzw
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * When no initial state is passed, the first state is Initial with an empty back stack and a
 * default display config. Its url and size come from the saved arguments, or are empty strings if
 * absent, and its title is empty.
 */
internal class VelveLorViewModel(
    private val savedStateHandle: SavedStateHandle,
    initialState: VelveLorViewState =
        VelveLorViewState.Initial(
            stack = emptyList(),
            url = savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL") ?: "",
            size = savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE") ?: "",
            displayConfig =
                ExtensionDisplayConfig.createDefault(),
            title = "",
        ),
    private val analyticsProcessor: AnalyticsProcessor,
    private val messagingEventDispatcher: MessagingEventDispatcher,
) : ViewModel() {

    /**
     * Carries one-off events to the screen; only Close, and Back on an empty stack, put Dismiss
     * into it.
     */
    private val eventChannel: ATaZhpmhermKzw<VelveLorEvent> =
        nnJclgFoPmvgfzIfS37x3.nNiFTJkQ1L9q5hTupQa0gw<VelveLorEvent>()
    private val state: Rmk52xqCriywFU99Pn<VelveLorViewState> =
        MQ1ez8PBViXL2nO9Y7shl.zB06gahsc2MUSR(initialState)
    /**
     * Observed form of state, built within viewModelScope and seeded with state's value at
     * construction, so an observer has a value before any action arrives.
     */
    private val uiState: bIkbfHAouqI2<VelveLorViewState> =
        state.nNiFTJkQ1L9q5hTupQa0gw().RA8yGrckbgOwR3jIl4Xpa81(
            viewModelScope,
            fEYMXUOekalaLWHWaAaJas.nNiFTJkQ1L9q5hTupQa0gw(),
            state.value,
        )
    private val events: g5E0V083wXFXqSx18Mpt<VelveLorEvent> =
        eventChannel.r2O5pNYXvS()

    fun observeState(): bIkbfHAouqI2<VelveLorViewState> = uiState

    fun observeEvents(): g5E0V083wXFXqSx18Mpt<VelveLorEvent> = events

    fun dispatch(action: VelveLorAction) {
        when (action) {
            VelveLorAction.Back -> {
                navigateToExtension()
            }

            is VelveLorAction.Navigate -> {
                navigateTo(action)
            }

            is VelveLorAction.DisplayConfigChanged -> {
                handleSizeChanged(action)
            }

            VelveLorAction.PageLoaded -> {
                // Keeps the stack, url, size, config and title and only switches the variant to
                // Loaded; if state changed in between, the loop rebuilds from the newer value.
                do {
                    val currentState = state.value
                    val newState =
                        VelveLorViewState.Loaded(
                            currentState.stack,
                            currentState.url,
                            currentState.size,
                            currentState.displayConfig,
                            currentState.title,
                        )
                } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
                // Runs on every PageLoaded, so each page that finishes loading calls
                // sendLaunchEvent again, including after Back, Reload or a link.
                sendLaunchEvent()
            }

            is VelveLorAction.TitleChanged -> {
                do {
                    val currentState = state.value
                    // A null title is stored as an empty string.
                    val newState = currentState.copy(title = action.title ?: "")
                } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
            }

            VelveLorAction.Reload -> {
                // Reload goes through navigateTo with the current url, so isSameType is true and
                // nothing is pushed; the state becomes Loading for the same url.
                dispatch(VelveLorAction.Navigate(uiState.value.url))
            }

            VelveLorAction.LoadFailed -> {
                do {
                    val currentState = state.value
                    // Failed keeps the stack and url so Reload can retry the same url, but the
                    // title is cleared.
                    val newState =
                        VelveLorViewState.Failed(
                            currentState.stack,
                            currentState.url,
                            currentState.size,
                            currentState.displayConfig,
                            "",
                        )
                } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
            }

            VelveLorAction.Close -> {
                viewModelScope.bsacAtoLi2qDRcsApKc327Ms {
                    eventChannel.pqifwFIZ5vHu1iU7w3hKPmrzPb(
                        VelveLorEvent.Dismiss,
                    )
                }
            }

            is VelveLorAction.LinkClicked ->
                dispatch(VelveLorAction.Navigate(action.url))
        }
    }

    // Returns to the previous url on the stack, or dismisses the extension when the stack is empty.
    private fun navigateToExtension() {
        // Example: stack [a, b] while showing c; Back takes b, leaves stack [a] and sets Initial
        // with url b before navigating to b.
        val type = state.value.stack.lastOrNull()
        if (type != null) {
            val updatedStack = state.value.stack.dropLast(1)
            do {
                val currentState = state.value
                val newState =
                    VelveLorViewState.Initial(
                        updatedStack,
                        type,
                        currentState.size,
                        currentState.displayConfig,
                        currentState.title,
                    )
            } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
            // The state was just set to Initial, which is not Loaded, so navigateTo keeps
            // updatedStack and does not push type back onto it.
            dispatch(VelveLorAction.Navigate(type))
        } else {
            viewModelScope.bsacAtoLi2qDRcsApKc327Ms {
                eventChannel.pqifwFIZ5vHu1iU7w3hKPmrzPb(VelveLorEvent.Dismiss)
            }
        }
    }

    // The current url is pushed onto the stack only if it finished loading and differs from the new one.
    private fun navigateTo(action: VelveLorAction.Navigate) {
        do {
            val currentState = state.value
            // Example: stack [a] with url b Loaded; Navigate(c) gives stack [a, b] and Loading(c).
            // A second Navigate(c) while still Loading leaves [a, b].
            val isSameType = currentState.url == action.url
            val newStack =
                when {
                    currentState.isLoaded() && !isSameType -> {
                        currentState.stack + currentState.url
                    }

                    else -> {
                        currentState.stack
                    }
                }
            val newState =
                VelveLorViewState.Loading(
                    newStack,
                    action.url,
                    currentState.size,
                    currentState.displayConfig,
                    currentState.title,
                )
        } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
    }

    private fun handleSizeChanged(action: VelveLorAction.DisplayConfigChanged) {
        // Skips the retry loop when the new config equals the one in uiState, so repeated
        // identical reports cause no update.
        if (action.displayConfig != uiState.value.displayConfig) {
            do {
                val currentState = state.value
                val newState =
                    currentState.copy(
                        displayConfig = action.displayConfig,
                    )
            } while (!state.LxVPl76J2U10kiyC6UT(currentState, newState))
        }
    }

    private fun sendLaunchEvent() {
        // Size, url and launch type are read from the launch arguments, not from the current
        // state, so later navigation does not change what is reported.
        val extensionSize =
            savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SIZE")
                ?: ""
        // Neither the analytics event nor the extension-opened notice is sent when the source
        // argument maps to SURVEY. A missing source is looked up as an empty string.
        if (MessageSourceType.Companion.findByValue(
                savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_SOURCE")
                    ?: "",
            ) != MessageSourceType.SURVEY
        ) {
            // Analytics processing runs in viewModelScope, so it does not hold up the dispatch
            // call that handled PageLoaded.
            viewModelScope.bsacAtoLi2qDRcsApKc327Ms {
                analyticsProcessor.process(
                    AnalyticsEvent.VelveLorLaunched(
                        launchTypeId =
                            savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_LAUNCH_TYPE")
                                ?: "",
                        size = extensionSize.toAnalyticsValue(),
                    ),
                )
            }

            val conversationId =
                savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_CONVERSATION_ID")
                    ?: ""

            // The extension-opened notice needs a conversation id; with none saved it is skipped
            // while the analytics event is still sent.
            if (conversationId.isNotEmpty()) {
                messagingEventDispatcher.dispatchExtensionOpened(
                    conversationId = conversationId,
                    url = savedStateHandle.get<String>("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL")
                        ?: "",
                )
            }
        }
    }

    private fun VelveLorViewState.isLoaded(): Boolean =
        this is VelveLorViewState.Loaded

    /**
     * valueOf matches an enum constant name exactly, so an unknown or empty size throws
     * IllegalArgumentException and yields an empty analytics value.
     */
    private fun String.toAnalyticsValue(): String {
        return try {
            MessageActionSize.valueOf(this).analyticsValue
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
