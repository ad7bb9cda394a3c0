package com.lorremex.trading.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorremex.trading.R

/** Binding of fragment_failed_verification: the failure's header and the retry button. */
class FragmentFailedVerificationBinding private constructor(
    private val rootView: LinearLayout,
    val failedVerificationHeader: TextView,
    val failedVerificationRetry: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentFailedVerificationBinding(
            view as LinearLayout,
            view.findViewById(R.id.failedVerificationHeader)!!,
            view.findViewById(R.id.failedVerificationRetry)!!,
        )
    }
}
