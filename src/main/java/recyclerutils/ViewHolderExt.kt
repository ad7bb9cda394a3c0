package recyclerutils

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

/** The scope of the lifecycle that holds the item's view (its fragment's view), or null while it is in no window. */
fun RecyclerView.ViewHolder.findLifecycleScope(): CoroutineScope? = itemView.findViewTreeLifecycleOwner()?.lifecycleScope
