/*
 * Hands out the FeatureFlagManager that an AppModule provides; create stores the module, and each
 * get call fetches the manager through provide.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import zendesk.core.android.internal.app.FeatureFlagManager;

public final class FeatureFlagManagerFactory implements Factory<FeatureFlagManager> {
    private final AppModule module;

    private FeatureFlagManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public FeatureFlagManager get() {
        return provide(module);
    }

    /**
     * Usable without a factory instance; the result of the module's featureFlagManager goes
     * through Preconditions before it is returned.
     */
    public static FeatureFlagManager provide(AppModule instance) {
        return Preconditions.bsacAtoLi2qDRcsApKc327Ms(instance.featureFlagManager());
    }

    public static FeatureFlagManagerFactory create(AppModule module) {
        return new FeatureFlagManagerFactory(module);
    }
}
