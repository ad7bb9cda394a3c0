/*
 * Chains an update behind an operation's callback sequence. update turns the lock's sequence into
 * a future, chains an AsyncApplyFunction onto it and wraps the result, so the owner's update
 * starts only after the sequence completes.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Objects;
import java.util.concurrent.Executor;

final class AsyncCallWrapper implements UpdateAction {
  final UpdateOperation operation;

  AsyncCallWrapper(
          UpdateOperation operation,  byte[] unused) {
    // A null operation fails here with a NullPointerException, not later inside a future chain.
    this.operation = Objects.requireNonNull(operation);
  }

  @Override
  public final ListenableFuture update(AsyncFunction inputFuture, Executor exec) {
    UpdateOperation update = operation;
    ListenableFuture future = Futures.rAoMIH7y5zbOyd5a2(update.getLock().getCallbackSequence());
    AsyncFunction afunc = FunctionWrapper.wrap(new AsyncApplyFunction(this, inputFuture, exec));
    // With the direct executor, the chaining step runs on the thread that completes the earlier
    // future. The supplied executor reaches the owner's update through AsyncApplyFunction.
    return FutureWrapper.wrap(Futures.transformAsync(future, afunc, MoreExecutors.directExecutor()));
  }
}
