package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One error of a REST response or a Phoenix reply: the field it concerns, a readable message and
 * a machine code.
 */
data class Error(
    @SerializedName(value = "field", alternate = ["name", "key"]) val name: String?,
    @SerializedName(value = "message", alternate = ["detail", "title"]) var message: String?,
    @SerializedName(value = "code", alternate = ["reason"]) val code: String?,
) : Serializable {

    val errorField: String?
        get() = name

    var errorMessage: String?
        get() = message
        set(value) {
            message = value
        }

    val errorCode: String
        get() = code.orEmpty()

    /** The app's own wording of the error, set by the screen that shows it. */
    @Transient
    var errorContextMessage: String? = null
}
