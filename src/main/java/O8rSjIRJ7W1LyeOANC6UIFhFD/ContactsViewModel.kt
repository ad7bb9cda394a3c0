/*
 * Keeps an Orbit MVI state holding a support e-mail in step with the contacts source. The initial
 * state takes the cached contacts value. When the container is created, it collects the contacts
 * flow into state and then launches a refresh in viewModelScope. If the refresh throws one of the
 * three API exception types, the handler reports it and clears the e-mail.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts2.ContactsRefresher
import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import mvi.collectInto
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import signup.SignUpBlockState
import signup.SignUpBlockStateMapper

class ContactsViewModel(
    val uiStateMapper: SignUpBlockStateMapper,
    private val contactsUseCase: ContactsRefresher
) : ViewModel(), ContainerHost<SignUpBlockState, Nothing> {

    private val exceptionHandler =
        ContactsExceptionHandler(
            this
        )

    override val container = container<SignUpBlockState, Nothing>(
        initialState = createInitialState(),
        onCreate = {
            loadContacts()
            observeEvents()
        }
    )

    private fun loadContacts() {
        intent {
            // Null contacts emissions are skipped, so they leave the current e-mail as it is
            // instead of resetting state.
            contactsUseCase.contacts.filterNotNull().map { SignUpBlockState(it.email) }.collectInto(this)
        }
    }

    private fun createInitialState() = SignUpBlockState(contactsUseCase.currentContacts?.email)

    private fun observeEvents() {
        // The handler is attached to this top-level launch, so exceptions thrown by refresh reach
        // it.
        viewModelScope.launch(exceptionHandler) {
            contactsUseCase.refresh()
        }
    }

    // Reports API failures and clears the e-mail; any other exception is rethrown.
    private class ContactsExceptionHandler(private val viewModel: ContactsViewModel):
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ApiErrorException, is ApiException, is RequestException -> {
                    ErrorReporter.report(exception)
                    // The reset goes through an intent, so the Orbit container applies the state
                    // change rather than the handler writing state directly.
                    viewModel.intent { reduce { state.copy(supportEmail = null) } }
                }
                else -> throw exception
            }
        }
    }
}
