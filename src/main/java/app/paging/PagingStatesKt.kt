/*
 * Status checks on PagingState: idle means Success with a null error, which is exactly what
 * idleState returns.
 */
package app.paging

import app.model.PagingState

fun PagingState<out Throwable>.isPaginationIdle() =
    this is PagingState.Success<*> && this.error == null

fun idleState(): PagingState<Throwable> =
    PagingState.Success(null)

/**
 * Loading and error checks only test the subtype.
 */
fun PagingState<out Throwable>.isLoading() = this is PagingState.Loading

fun PagingState<out Throwable>.hasError() = this is PagingState.Error
