/*
 * Builds PaymentsAvailabilityUseCase objects from a component provider and a scope-reference
 * provider. of() wraps the two providers; each get() reads both, component first, and passes them
 * to create(), which calls the constructor, so every call returns a new object.
 */
package Z003gMQzit9L9lyht0gvJeTIwrL;

import CoroutineScopes.ScopeRef;
import di.Factory;
import di.Provider;

public final class PairFactory implements Factory<PaymentsAvailabilityUseCase> {

    private final Provider<ProactiveMessagingModule.Component> componentProvider;
    private final Provider<ScopeRef> keyProvider;

    /**
     * Private, so instances come only from of(); the providers are stored and not called yet.
     */
    private PairFactory(Provider<ProactiveMessagingModule.Component> componentProvider,
                        Provider<ScopeRef> keyProvider) {
        this.componentProvider = componentProvider;
        this.keyProvider = keyProvider;
    }

    public static PaymentsAvailabilityUseCase create(ProactiveMessagingModule.Component component, ScopeRef key) {
        return new PaymentsAvailabilityUseCase(component, key);
    }

    public static PairFactory of(Provider<ProactiveMessagingModule.Component> componentProvider,
                                 Provider<ScopeRef> keyProvider) {
        return new PairFactory(componentProvider, keyProvider);
    }

    @Override public PaymentsAvailabilityUseCase get() {
        return create(componentProvider.get(), keyProvider.get());
    }
}
