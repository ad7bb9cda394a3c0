/*
 * Inflates button layouts into a ViewGroup and wires each button's click to a callback. Each bind
 * call adds a new child that fills the parent, so calling one twice adds two layouts.
 */
package app.update

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import app.channel.layoutInflater
import app.ui.R

fun ViewGroup.bindMobileWebButton(
    vo: MaintenanceScreenVO,
    onToMobileWebButtonClicked: () -> Unit
) {
    // The !! throws if the inflated layout has no mobileWebButton.
    inflateInto(R.layout.layout_mobile_web).findViewById<Button>(R.id.mobileWebButton)!!.apply {
        text = vo.buttonText
        setOnClickListener {
            onToMobileWebButtonClicked()
        }
    }
}

fun ViewGroup.bindUpdateButton(
    vo: UpdateDialogDataImpl,
    onUpdateButtonClicked: () -> Unit
) {
    inflateInto(R.layout.update_layout).findViewById<Button>(R.id.updateButton)!!.apply {
        text = vo.buttonText
        setOnClickListener {
            onUpdateButtonClicked()
        }
    }
}

private fun ViewGroup.inflateInto(@LayoutRes layout: Int): View {
    // Inflated with attachToRoot false, then given match-parent params in both directions and
    // added manually.
    return context.layoutInflater.inflate(layout, this, false).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        this@inflateInto.addView(this)
    }
}
