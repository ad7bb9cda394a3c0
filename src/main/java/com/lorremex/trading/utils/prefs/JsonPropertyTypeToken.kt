/*
 * Gson type token whose captured generic type is plain Any.
 */
package com.lorremex.trading.utils.prefs

import com.google.gson.reflect.TypeToken

class JsonPropertyTypeToken : TypeToken<Any>() {}
