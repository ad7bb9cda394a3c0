/*
 * Abstracts a content-capture session: callers report text changes and disappearances by autofill
 * id, flush pending events, resolve virtual child ids and build virtual child structures.
 */
package dalriDor

import android.view.ViewStructure
import android.view.autofill.AutofillId
import androidx.core.view.ViewStructureCompat

interface ContentCaptureSessionBridge {
    fun notifyTextChanged(id: AutofillId, afterText: CharSequence?)
    fun notifyViewDisappeared(id: AutofillId)


    fun flush()
    fun findAutofillId(virtualChildId: Long): AutofillId?
    fun provideStructure(node: ViewStructure)
    fun newVirtualViewStructure(parentId: AutofillId, virtualId: Long): ViewStructureCompat?
}
