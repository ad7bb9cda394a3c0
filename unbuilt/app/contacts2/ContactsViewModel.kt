package app.contacts2

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import androidx.lifecycle.cPVTRIJG8Uc8vXOU
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.rest.api.response.Contacts
import contactsui.ContactItem
import contactsui.ContactsEffect
import contactsui.ContactsUiState
import contactsui.ContactsUiStateMapper
import gNXZ0TUYUPSZ3cjp0FNzS.vY4HVs95qt
import app.core.functional.Provider as g5E0V083wXFXqSx18Mpt
import mvi.DataReducer
import mvi.ErrorResetReducer
import mvi.collectInto
import mvi.stateIn
import state.Resource
import ui.ItemData

class ContactsViewModel(
    val uiStateMapper: ContactsUiStateMapper,
    private val appAnalytics: AppAnalytics,
    private val contactsUseCase: ContactsUseCase
) : cPVTRIJG8Uc8vXOU(),
    vY4HVs95qt<Resource<ContactsUiState>, ContactsEffect> {

    /**
     * Starts from cached contacts, so a cached list shows as Success right away. On start, loading
     * runs before the refresh in sendContacts.
     */
    override val nNiFTJkQ1L9q5hTupQa0gw: gNXZ0TUYUPSZ3cjp0FNzS.d8ucud756CAXERiu5<Resource<ContactsUiState>, ContactsEffect> =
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
        // Logged once per ViewModel instance, when it is built, not each time collection starts.
        appAnalytics.logContactsOpened()
    }

    private fun loadContacts() {
        nNiFTJkQ1L9q5hTupQa0gw {
            val contactsFlow = contactsUseCase.execute().bmiyM1ibwXaFR2wo2uhLoiSgrah()
            // Maps every emitted Contacts to its UI state
            val contactsUiStates = object : MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt<ContactsUiState> {
                override suspend fun zB06gahsc2MUSR(collector: MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw<ContactsUiState>) {
                    contactsFlow.zB06gahsc2MUSR(object : MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw<Contacts> {
                        override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: Contacts) {
                            val contactsUiState = ContactsUiState(value)
                            collector.nNiFTJkQ1L9q5hTupQa0gw(contactsUiState)
                        }
                    })
                }
            }
            contactsUiStates.collectInto(this)
        }
    }

    /**
     * No cached contacts gives Loading; otherwise the cache is wrapped as Success.
     */
    private fun createContactsState(): Resource<ContactsUiState> {
        return contactsUseCase.cachedContacts()
            ?.let { contacts -> ContactsUiState(contacts) }
            ?.let { currentState ->
                Resource.Success(value = currentState)
            }
            ?: Resource.Loading()
    }

    // Resets an error state before refreshing, then applies the current data again.
    fun sendContacts() {
        nNiFTJkQ1L9q5hTupQa0gw {
            // An Error state is cleared first, so a retry does not keep showing the old error
            // while refreshing.
            when (BOuyV5uft9OQgswE7RW40Z()) {
                is Resource.Error -> {
                    xoR2X884xD(ErrorResetReducer)
                }
                else -> {}
            }
            contactsUseCase.refreshContacts()
            // Reapplies the current value only when there is one; with no value, nothing is
            // reduced.
            BOuyV5uft9OQgswE7RW40Z().value?.let {
                xoR2X884xD(DataReducer(it))
            }
        }
    }

    fun selectChannel(data: ItemData) {
        // Throws IllegalArgumentException for any other ItemData; the smart cast it gives is what
        // lets the when below cover only the three ContactItem cases without an else.
        require(data is ContactItem)
        appAnalytics.logContactsClick(
            when (data) {
                is ContactItem.Email -> "email"
                is ContactItem.Channels -> "channels"
                is ContactItem.Socials -> "socials"
            }
        )
        nNiFTJkQ1L9q5hTupQa0gw {
            bsacAtoLi2qDRcsApKc327Ms(ContactsEffect.OpenIntent(data.intent))
        }
    }

    /**
     * The constructor is private, so instances come only from create. Each invoke builds a new
     * ViewModel from fresh provider values.
     */
    class Factory private constructor(
        private val uiStateMapper: uTxCJvZJ5VZbZO.vY4HVs95qt<ContactsUiStateMapper>,
        private val appAnalytics: uTxCJvZJ5VZbZO.vY4HVs95qt<AppAnalytics>,
        private val contactsUseCase: uTxCJvZJ5VZbZO.vY4HVs95qt<ContactsUseCase>,
    ) : g5E0V083wXFXqSx18Mpt<ContactsViewModel> {
        override fun invoke(): ContactsViewModel {
            return newInstance(uiStateMapper.invoke(), appAnalytics.invoke(), contactsUseCase.invoke())
        }

        companion object {
            @JvmStatic
            fun newInstance(
                uiStateMapper: ContactsUiStateMapper,
                appAnalytics: AppAnalytics,
                contactsUseCase: ContactsUseCase,
            ): ContactsViewModel {
                return ContactsViewModel(uiStateMapper, appAnalytics, contactsUseCase)
            }

            @JvmStatic
            fun create(
                uiStateMapper: uTxCJvZJ5VZbZO.vY4HVs95qt<ContactsUiStateMapper>,
                appAnalytics: uTxCJvZJ5VZbZO.vY4HVs95qt<AppAnalytics>,
                contactsUseCase: uTxCJvZJ5VZbZO.vY4HVs95qt<ContactsUseCase>,
            ): g5E0V083wXFXqSx18Mpt<ContactsViewModel> {
                return Factory(uiStateMapper, appAnalytics, contactsUseCase)
            }
        }
    }
}
