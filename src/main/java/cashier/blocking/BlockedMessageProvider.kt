package cashier.blocking

import android.content.Context
import com.lorremex.trading.R

/**
 * Поставщик сообщений о блокировке функциональности кассы.
 * 
 * Использует ресурсы приложения для получения текстов.
 * Подставляет адрес электронной почты в шаблон текста сообщения.
 * 
 * @param context Контекст приложения для доступа к ресурсам
 */
class BlockedMessageProvider(
    private val context: Context,
) {
    /**
     * Ленивая инициализация заголовка сообщения о блокировке.
     */
    private val title by lazy {
        // Resolved once on first use. The cached text stays even if resources change later.
        context.getString(R.string.blockedTitle)
    }

    /**
     * Создает сообщение о блокировке с контактным email.
     * Заголовок остается неизменным, в теле сообщения подставляется email.
     * 
     * @param email Адрес электронной почты для отображения. 
     *             Если не указан, используется стандартный email из ресурсов.
     * @return объект [BlockedMessage] с заголовком и телом сообщения
     */
    fun buildBlockedMessage(email: String?): BlockedMessage {
        // Only null falls back to the default email from resources. An empty string is inserted as
        // given.
        val description =
            context.getString(
                R.string.blockedDescription,
                email ?: context.getString(
                    R.string.defaultEmail,
                ),
            )
        return BlockedMessage(
            title = title,
            description = description,
        )
    }
}
