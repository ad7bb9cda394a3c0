package com.lorremex.trading.modules.statuses.description

import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.FragmentStatusDescriptionBinding

/** The screen's list of the statuses' terms, under the name the fragment gives it. */
internal val FragmentStatusDescriptionBinding.recyclerDescription: RecyclerView
    get() = statusInfoRecyclerView
