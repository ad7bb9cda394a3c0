package deals

import com.lorremex.trading.data.types.deal.Trend
import java.util.Date

/**
 * A social trading deal as its chart label shows it (LabelManager.addLabel): its id, open time and
 * rate, direction and formatted amount.
 */
class PaymentsAvailabilityUseCase(
    private val uuid: String,
    private val openedAt: Date,
    private val dealRate: Double,
    private val trend: Trend,
    private val amount: String,
) {
    fun uuid(): String = uuid

    fun openedAt(): Date = openedAt

    fun dealRate(): Double = dealRate

    fun trend(): Trend = trend

    fun amount(): String = amount
}
