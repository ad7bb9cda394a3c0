/*
 * Supplies a File by passing a Context to Flow.cacheDirectory. The get() method pulls the Context
 * from its provider on each call and then defers to the static provideCacheDirectory.
 */
package app.di.factory;

import android.content.Context;

import app.inject.AuthConfigUseCase;

import java.io.File;

import app.inject.AccountState;
import app.inject.PaymentsAvailabilityUseCase;

/**
 * Factory for the directory obtained from the context.
 */
public final class CacheDirectoryFactory implements AccountState<File> {

    /**
     * A provider is kept here rather than a Context, so the Context is looked up only when get()
     * runs.
     */
    private final AuthConfigUseCase<Context> context;
    private final Flow flow;

    private CacheDirectoryFactory(Flow flow, AuthConfigUseCase<Context> context) {
        this.flow = flow;
        this.context = context;
    }

    @Override
    public File get() {
        return provideCacheDirectory(flow, context.get());
    }

    public static File provideCacheDirectory(Flow flow, Context context) {
        return PaymentsAvailabilityUseCase.checkNotNull(flow.cacheDirectory(context));
    }

    public static CacheDirectoryFactory create(Flow flow, AuthConfigUseCase<Context> context) {
        return new CacheDirectoryFactory(flow, context);
    }
}
