package events

import androidx.fragment.app.FragmentActivity
import app.model.UiState
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import org.orbitmvi.orbit.ContainerHost

/**
 * Whether a resumed cashback screen on [activity] shows its loaded list. The screen reloads the
 * cashbacks as it resumes, showing its loader until the backend answers; a test that opens it ends
 * only once this holds, so no loader is left running into the next test (whose main looper never
 * gets the answer).
 */
internal fun cashbackScreenLoaded(activity: FragmentActivity): Boolean =
    activity.supportFragmentManager.fragments.filterIsInstance<CashbackFragment>().filter { it.isResumed }
        .flatMap { fragment -> fragment.viewModelStore.let { store -> store.keys().map { store[it] } } }
        .any { (it as? ContainerHost<*, *>)?.container?.stateFlow?.value is UiState.Success<*> }
