/*
 * Async step used by AsyncCallWrapper. When the earlier future completes, the step ignores its
 * result and hands the stored function and executor to the owner's update of the wrapper's
 * operation.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

final class AsyncApplyFunction implements AsyncFunction {
  private final AsyncCallWrapper wrapper;
  private final AsyncFunction inputFuture;
  private final Executor executor;

  AsyncApplyFunction(
          AsyncCallWrapper wrapper, AsyncFunction inputFuture, Executor executor) {
    this.wrapper = wrapper;
    this.inputFuture = inputFuture;
    this.executor = executor;
  }

  @Override
  public final ListenableFuture apply(Object result) {
    UpdateOperation operation = wrapper.operation;
    // The result argument is never read. This step only orders the owner's update after the
    // earlier future.
    return operation.getOwner().update(inputFuture, executor, null);
  }
}
