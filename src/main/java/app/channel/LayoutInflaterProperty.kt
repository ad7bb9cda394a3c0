package app.channel

import android.content.Context
import android.view.LayoutInflater

/** The context's layout inflater, for the callers that read it as a property. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
