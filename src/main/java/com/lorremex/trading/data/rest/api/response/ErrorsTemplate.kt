/*
 * Holds error messages keyed by name, with values of any type.
 */
package com.lorremex.trading.data.rest.api.response

data class ErrorsTemplate(val messages: Map<String, Any>)
