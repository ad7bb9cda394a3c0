package payments

import app.compose.ext.Identifiable

/** The dashboard's deposit entry (DashboardItems places it where payments are allowed). */
data class PaymentsAvailabilityUseCase(override val id: String = "Payments") : Identifiable
