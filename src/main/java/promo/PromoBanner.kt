package promo

import app.compose.ext.Identifiable

/** The dashboard's stories row (DashboardItems places it where stories are offered). */
data class PromoBanner(override val id: String = "Stories") : Identifiable
