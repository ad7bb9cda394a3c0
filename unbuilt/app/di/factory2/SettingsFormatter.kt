/*
 * Turns an AuthConfigUseCase into text by returning the result of its stringValue().
 */
package app.di.factory2

import config.AuthConfigUseCase

internal class SettingsFormatter {
    fun format(settings: AuthConfigUseCase): String = settings.stringValue()
}
