package mvp

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Keeps a screen's presenter in the screen's ViewModelStore, so it survives configuration changes,
 * and destroys it when the screen is gone for good.
 */
class PresenterHolder : ViewModel() {

    var presenter: BasePresenter<*>? = null

    /** False until a view has been handed to the presenter once. */
    var viewTaken: Boolean = false

    /** Whether the view now handed over is the screen's first: none before and nothing restored. */
    fun takesFirstView(savedInstanceState: Bundle?): Boolean = (!viewTaken && savedInstanceState == null).also { viewTaken = true }

    override fun onCleared() {
        presenter?.destroy()
        presenter = null
    }
}
