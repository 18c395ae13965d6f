/*
 * Models an operation as idle, loading, succeeded with untyped data, or failed with a message and
 * cause.
 */
package com.zaltafen.june.presentation.utils

sealed interface AsyncOp {
    data object Idle : AsyncOp
    data object Loading : AsyncOp
    data class Success(val data: Any?) : AsyncOp
    data class Error(val message: String?, val cause: Throwable) : AsyncOp
}
