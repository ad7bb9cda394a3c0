/*
 * Drives a contacts screen as an Orbit container whose state is an AsyncState of ContactsState and
 * whose side effects are ContactsEffect values. The first state is built at once from the
 * refresher's current contacts. The container's start block then subscribes to the refresher's
 * contacts stream and asks for a refresh, so later emissions replace that first state. Taps on
 * menu entries are logged to analytics and turned into an open-intent side effect, and a nested
 * factory builds the view model from providers.
 */
package app.contacts2

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.rest.api.response.Contacts
import app.contacts.ContactLink as ContactItem
import app.contacts.IntentAction as ContactsEffect
import app.contacts.ContactsState
import app.contacts.ContactsUiMapper as ContactsUiStateMapper
import org.orbitmvi.orbit.ContainerHost
import app.core.functional.Provider
import mvi.DataReducer
import mvi.ErrorResetReducer
import mvi.collectInto
import mvi.stateIn
import app.model.AsyncState
import menu.listitem.MenuEntry

class ContactsViewModel(
    val uiStateMapper: ContactsUiStateMapper,
    private val appAnalytics: AppAnalytics,
    private val contactsUseCase: ContactsRefresher
) : ViewModel(),
    ContainerHost<AsyncState<ContactsState>, ContactsEffect> {

    /**
     * The initial state is computed here, before the init block runs, because Kotlin runs property
     * initializers and init blocks in declaration order; the start block calls loadContacts before
     * sendContacts.
     */
    override val container: org.orbitmvi.orbit.Container<AsyncState<ContactsState>, ContactsEffect> =
        stateIn(
            scope = this,
            initialValue = createContactsState(),
            onStart =
                {
                    loadContacts()
                    sendContacts()
                }
        )

    init {
        // Runs once per view model instance, after the container above has been built.
        appAnalytics.trackContactsOpened()
    }

    private fun loadContacts() {
        // Null emissions are dropped, so a stream that holds only null produces nothing; each
        // non-null Contacts becomes a ContactsState that collectInto receives along with this
        // intent's scope.
        intent {
            val contactsFlow = contactsUseCase.contacts.filterNotNull()
            // Maps every emitted Contacts to its UI state
            val contactsUiStates = object : kotlinx.coroutines.flow.Flow<ContactsState> {
                override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ContactsState>) {
                    contactsFlow.collect(object : kotlinx.coroutines.flow.FlowCollector<Contacts> {
                        override suspend fun emit(value: Contacts) {
                            val contactsUiState = ContactsState(value)
                            collector.emit(contactsUiState)
                        }
                    })
                }
            }
            contactsUiStates.collectInto(this)
        }
    }

    /**
     * Example: with currentContacts null the screen starts in Loading; with a Contacts value it
     * starts in Success wrapping ContactsState of that value.
     */
    private fun createContactsState(): AsyncState<ContactsState> {
        return contactsUseCase.currentContacts
            ?.let { contacts -> ContactsState(contacts) }
            ?.let { currentState ->
                AsyncState.Success(value = currentState)
            }
            ?: AsyncState.Loading<ContactsState>()
    }

    // Resets an error state before refreshing, then applies the current data again.
    fun sendContacts() {
        intent {
            // Only a Failure is reset; any other state passes through unchanged.
            when (state) {
                is AsyncState.Failure -> {
                    reduce { ErrorResetReducer(state) }
                }
                else -> {}
            }
            contactsUseCase.refresh()
            // The state is read again after refresh, so it reflects the reset above; when it
            // carries no value, nothing is reduced.
            state.value?.let {
                reduce { DataReducer(it)(state) }
            }
        }
    }

    fun selectChannel(data: MenuEntry) {
        // Throws IllegalArgumentException for any other MenuEntry; the smart cast it gives is what
        // lets the when below cover only the three ContactItem cases without an else.
        require(data is ContactItem)
        // The label follows the ContactItem subtype, for example an EmailLink logs "email";
        // logging happens before the side effect is posted.
        appAnalytics.onContactClick(
            when (data) {
                is ContactItem.EmailLink -> "email"
                is ContactItem.ChannelLink -> "channels"
                is ContactItem.SocialLink -> "socials"
            }
        )
        // The view receives the entry's intent through the OpenIntent side effect.
        intent {
            postSideEffect(ContactsEffect.OpenIntent(data.intent))
        }
    }

    class Factory private constructor(
        private val uiStateMapper: Provider<ContactsUiStateMapper>,
        private val appAnalytics: Provider<AppAnalytics>,
        private val contactsUseCase: Provider<ContactsRefresher>,
    ) : Provider<ContactsViewModel> {
        /**
         * Each call resolves all three providers and returns a new view model.
         */
        override fun invoke(): ContactsViewModel {
            return newInstance(uiStateMapper.invoke(), appAnalytics.invoke(), contactsUseCase.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(
                uiStateMapper: ContactsUiStateMapper,
                appAnalytics: AppAnalytics,
                contactsUseCase: ContactsRefresher,
            ): ContactsViewModel {
                // Builds the view model directly from resolved dependencies, without going through
                // providers.
                return ContactsViewModel(uiStateMapper, appAnalytics, contactsUseCase)
            }

            @JvmStatic
            fun create(
                uiStateMapper: Provider<ContactsUiStateMapper>,
                appAnalytics: Provider<AppAnalytics>,
                contactsUseCase: Provider<ContactsRefresher>,
            ): Provider<ContactsViewModel> {
                // This is the only way to obtain a Factory, since its constructor is private.
                return Factory(uiStateMapper, appAnalytics, contactsUseCase)
            }
        }
    }
}
