/*
 * Request outcome holder: success() sets SUCCESS with optional data and no message, while error()
 * sets ERROR and requires a message and an exception.
 */
package com.dornevia.android.pa.consent.model

data class Resource<out T> constructor(
    val status: RequestState,
    val data: T?,
    val message: String?,
    val errorException: Exception?
) {
    companion object {
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(RequestState.SUCCESS, data, null, null)
        }

        fun <T> error(msg: String, data: T?, exception: Exception): Resource<T> {
            return Resource(RequestState.ERROR, data, msg, exception)
        }
    }
}
