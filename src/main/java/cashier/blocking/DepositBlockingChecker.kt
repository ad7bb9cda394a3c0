package cashier.blocking

import app.config.StatusUseCase
import com.lorremex.trading.data.types.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Класс для проверки блокировки депозитов.
 *
 * @see StatusUseCase для получения настроек блокировки
 */
class DepositBlockingChecker(
    private val configRepository: StatusUseCase,
) {
    // Поток с настройками блокировки
    private val blockingSettings: Flow<Config.BlockingSettings> =
        configRepository.configFlow.filterNotNull().map { it.blockingSettings }

    /**
     * Выполняет синхронную проверку блокировки депозита.
     *
     * @return true если депозиты заблокированы, false иначе
     */
    fun isDepositBlocked(): Boolean {
        // Answers from the config current at the moment of the call. Later updates are not
        // followed unless this is called again.
        return configRepository.requireConfig.blockingSettings.isDepositBlocked
    }
}
