/*
 * Builds AccountState objects for a dependency-injection graph from six providers. The static of()
 * wraps six providers into a factory, and each get() call pulls one value from every provider and
 * hands them to create(), which calls the AccountState constructor directly. Providers are queried
 * on every get() and nothing is cached, so each call yields a new AccountState, though the
 * providers may return shared dependencies. create() can also be called without providers when all
 * six dependencies are already at hand.
 */
package Z003gMQzit9L9lyht0gvJeTIwrL;

import app.factory.SdkConfig;
import conversation.ConversationKit;
import di.Factory;
import di.Provider;
import prediction.PredictionScreenState;
import zendesk.core.ui.android.internal.local.LocaleProvider;

public final class CompositeFactory implements Factory<AccountState> {

    private final Provider<AccountSource> accountSourceProvider;
    private final Provider<SdkConfig> settingsProvider;
    /**
     * Supplies the PaymentsAvailabilityUseCase passed as the third constructor argument, which
     * create() names botPayResource.
     */
    private final Provider<PaymentsAvailabilityUseCase> resourceProvider;
    private final Provider<ConversationKit> conversationKitProvider;
    private final Provider<PredictionScreenState> stylesProvider;
    private final Provider<LocaleProvider> localeProvider;

    /**
     * Private, so instances come only through of(); it stores the providers without calling any of
     * them.
     */
    private CompositeFactory(Provider<AccountSource> accountSourceProvider,
                               Provider<SdkConfig> settingsProvider,
                               Provider<PaymentsAvailabilityUseCase> resourceProvider,
                               Provider<ConversationKit> conversationKitProvider,
                               Provider<PredictionScreenState> stylesProvider,
                               Provider<LocaleProvider> localeProvider) {
        this.accountSourceProvider = accountSourceProvider;
        this.settingsProvider = settingsProvider;
        this.resourceProvider = resourceProvider;
        this.conversationKitProvider = conversationKitProvider;
        this.stylesProvider = stylesProvider;
        this.localeProvider = localeProvider;
    }

    public static AccountState create(AccountSource accountSource, SdkConfig sdkConfig,
            PaymentsAvailabilityUseCase botPayResource, ConversationKit conversationKit,
            PredictionScreenState predictionScreenState, LocaleProvider localeProvider) {
        return new AccountState(accountSource, sdkConfig, botPayResource, conversationKit,
                predictionScreenState, localeProvider);
    }

    public static CompositeFactory of(Provider<AccountSource> accountSourceProvider,
            Provider<SdkConfig> settingsProvider,
            Provider<PaymentsAvailabilityUseCase> resourceProvider,
            Provider<ConversationKit> conversationKitProvider,
            Provider<PredictionScreenState> stylesProvider,
            Provider<LocaleProvider> localeProvider) {
        return new CompositeFactory(accountSourceProvider, settingsProvider, resourceProvider,
                conversationKitProvider, stylesProvider, localeProvider);
    }

    @Override public AccountState get() {
        // Provider values are read in create()'s parameter order; since all six types differ, a
        // misordered argument fails to compile.
        return create(accountSourceProvider.get(), settingsProvider.get(), resourceProvider.get(),
                conversationKitProvider.get(), stylesProvider.get(), localeProvider.get());
    }
}
