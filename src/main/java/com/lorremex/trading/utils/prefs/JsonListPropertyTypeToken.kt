/*
 * Gson type token whose captured generic type is List of Any.
 */
package com.lorremex.trading.utils.prefs

import com.google.gson.reflect.TypeToken

class JsonListPropertyTypeToken : TypeToken<List<Any>>() {}
