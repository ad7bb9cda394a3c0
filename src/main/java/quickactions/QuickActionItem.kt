package quickactions

import app.compose.ext.Identifiable

/** The dashboard's quick actions, always in its list. */
data class QuickActionItem(override val id: String = "QuickActions") : Identifiable
