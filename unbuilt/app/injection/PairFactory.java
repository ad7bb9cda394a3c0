/*
 * Builds a StatusUseCase from two ZenviLiaUseCase values, each drawn from a separate provider kept
 * by create; get makes a new instance on every call.
 */
package app.injection;

public final class PairFactory implements Providers.AccountState<StatusUseCase> {
    private final Providers.AuthConfigUseCase<ZenviLiaUseCase> firstProvider;
    private final Providers.AuthConfigUseCase<ZenviLiaUseCase> secondProvider;

    private PairFactory(Providers.AuthConfigUseCase<ZenviLiaUseCase> firstProvider,
                        Providers.AuthConfigUseCase<ZenviLiaUseCase> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Both arguments share one type, so the compiler cannot catch a swap; first and second must
     * keep this order to reach the matching constructor slots.
     */
    public static StatusUseCase newInstance(ZenviLiaUseCase first, ZenviLiaUseCase second) {
        return new StatusUseCase(first, second);
    }

    public static PairFactory create(Providers.AuthConfigUseCase<ZenviLiaUseCase> firstProvider, Providers.AuthConfigUseCase<ZenviLiaUseCase> secondProvider) {
        return new PairFactory(firstProvider, secondProvider);
    }

    @Override
    public StatusUseCase get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
