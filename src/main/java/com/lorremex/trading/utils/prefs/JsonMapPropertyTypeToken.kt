/*
 * Gson type token whose captured generic type is Map of Any to Any.
 */
package com.lorremex.trading.utils.prefs

import com.google.gson.reflect.TypeToken

class JsonMapPropertyTypeToken : TypeToken<Map<Any, Any>>() {}
