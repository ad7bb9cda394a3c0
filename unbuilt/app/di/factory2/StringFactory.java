/*
 * Supplies a String, the type RetrofitFactory reads as its base URL. Each get() call passes an
 * AuthConfigUseCase from valueProvider to baseUrlModule.getValue and returns the result through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import app.auth.AuthConfigUseCase;

public final class StringFactory implements gE3ln937nRUkt.vY4HVs95qt<String> {
  private final BaseUrlModule baseUrlModule;

  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<AuthConfigUseCase> valueProvider;

  private StringFactory(BaseUrlModule baseUrlModule,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<AuthConfigUseCase> valueProvider) {
    this.baseUrlModule = baseUrlModule;
    this.valueProvider = valueProvider;
  }

  public static String provideString(BaseUrlModule baseUrlModule, AuthConfigUseCase valueObject) {
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(baseUrlModule.getValue(valueObject));
  }

  @Override
  public String get() {
    return provideString(baseUrlModule, valueProvider.get());
  }

  /**
   * create sits after get() in this file but works like the other factories' create: it only
   * stores the two arguments in a new instance.
   */
  public static StringFactory create(BaseUrlModule baseUrlModule,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<AuthConfigUseCase> valueProvider) {
    return new StringFactory(baseUrlModule, valueProvider);
  }
}
