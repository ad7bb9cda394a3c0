/*
 * Gson type token whose captured generic type is plain Any.
 */
package com.lorremex.trading.utils

import com.google.gson.reflect.TypeToken

class FromJsonTypeToken1 : TypeToken<Any>() {}
