/*
 * Builds a PaymentsAvailabilityUseCase from five dependencies: a BindingHolder, a
 * Ric.AuthConfigUseCase, a core.AccountState, a Repository and a TabNavigationController. create
 * stores one provider per dependency, and get pulls one value from each and hands them to
 * newInstance in the same order, so each call yields a new instance.
 */
package app.injection;

import core.BindingHolder;

public final class ServiceFactory implements Providers.AccountState<PaymentsAvailabilityUseCase> {
    private final Providers.AuthConfigUseCase<BindingHolder> bindingHolderProvider;
    private final Providers.AuthConfigUseCase<Ric.AuthConfigUseCase> firstProvider;
    private final Providers.AuthConfigUseCase<core.AccountState> secondProvider;
    private final Providers.AuthConfigUseCase<Repository> thirdProvider;
    private final Providers.AuthConfigUseCase<TabNavigationController> fourthProvider;

    /**
     * Private so instances come only from create; each provider is kept in a final field and never
     * replaced.
     */
    private ServiceFactory(Providers.AuthConfigUseCase<BindingHolder> bindingHolderProvider,
                           Providers.AuthConfigUseCase<Ric.AuthConfigUseCase> firstProvider,
                           Providers.AuthConfigUseCase<core.AccountState> secondProvider,
                           Providers.AuthConfigUseCase<Repository> thirdProvider,
                           Providers.AuthConfigUseCase<TabNavigationController> fourthProvider) {
        this.bindingHolderProvider = bindingHolderProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Parameter order here is the order passed to the PaymentsAvailabilityUseCase constructor;
     * adding a dependency means changing this signature, create, the constructor and get together.
     */
    public static PaymentsAvailabilityUseCase newInstance(BindingHolder bindingHolder, Ric.AuthConfigUseCase authConfigUseCase, core.AccountState accountState, Repository repository, TabNavigationController tabNavigationController) {
        return new PaymentsAvailabilityUseCase(bindingHolder, authConfigUseCase, accountState, repository, tabNavigationController);
    }

    public static ServiceFactory create(Providers.AuthConfigUseCase<BindingHolder> bindingHolderProvider, Providers.AuthConfigUseCase<Ric.AuthConfigUseCase> firstProvider, Providers.AuthConfigUseCase<core.AccountState> secondProvider, Providers.AuthConfigUseCase<Repository> thirdProvider, Providers.AuthConfigUseCase<TabNavigationController> fourthProvider) {
        return new ServiceFactory(bindingHolderProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    @Override
    public PaymentsAvailabilityUseCase get() {
        return newInstance(bindingHolderProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
