/*
 * Handler for links to the system notification settings, always enabled, deciding what to do only
 * when the link is handled.
 */
package app.deeplink

import android.content.Context
import android.widget.Toast
import app.channel.areNotificationsEnabled
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.R
import welleTra.SystemSettingsLauncher

/**
 * Обработчик ссылки на настройки уведомлений системы.
 * Открывает системные настройки, если проверка пройдена, иначе показывает Toast.
 */
class NotificationSettingsLinkHandler(
    private val context: Context,
    private val systemSettingsLauncher: SystemSettingsLauncher
) : DeeplinkHandler2 {

    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // The check runs at handling time rather than in isEnabled, so every link is accepted even
        // when the settings screen will not open.
        if (areNotificationsEnabled(context)) {
            systemSettingsLauncher.launch()
        } else {
            Toast.makeText(context, R.string.notificationsDisabled, Toast.LENGTH_SHORT).show()
        }
    }
}
