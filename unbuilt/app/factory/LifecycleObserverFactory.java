/*
 * Provides the ProcessLifecycleEventObserver kept by a CoreComponent: create captures the
 * component, get forwards it to provide, and provide calls lifecycleObserver on it and passes the
 * result through Preconditions.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zendesk.core.ui.android.internal.app.ProcessLifecycleEventObserver;

public final class LifecycleObserverFactory implements Factory<ProcessLifecycleEventObserver> {
    /**
     * Private and final, so the component chosen at create time is the one that every get call
     * consults.
     */
    private final CoreComponent component;

    private LifecycleObserverFactory(CoreComponent component) {
        this.component = component;
    }

    @Override
    public ProcessLifecycleEventObserver get() {
        return provide(component);
    }

    public static ProcessLifecycleEventObserver provide(CoreComponent instance) {
        return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.lifecycleObserver());
    }

    public static LifecycleObserverFactory create(CoreComponent component) {
        return new LifecycleObserverFactory(component);
    }
}
