/*
 * Single-object response whose payload is parsed as localization Translations.
 */
package com.lorremex.trading.data.rest.api.response

import localization.Translations
import com.lorremex.trading.data.SingleResponse

class TranslationsResponse : SingleResponse<Translations>()
