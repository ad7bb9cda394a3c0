/*
 * Supplies an AccountState created from a Retrofit. Each get() call takes a Retrofit from
 * retrofitProvider and passes it, with the stored ActivityResultServiceFactory, to provideService.
 * provideService returns the createService result through
 * gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms.
 */
package app.di.factory2;

import retrofit2.Retrofit;

import app.api.AccountState;

public final class RetrofitServiceFactory implements gE3ln937nRUkt.vY4HVs95qt<AccountState> {
  /**
   * Turns a Retrofit into an AccountState. It is held directly, not behind a provider, so this
   * same object serves every get().
   */
  private final ActivityResultServiceFactory serviceFactory;
  private final gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit> retrofitProvider;

  private RetrofitServiceFactory(ActivityResultServiceFactory serviceFactory,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit> retrofitProvider) {
    this.serviceFactory = serviceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  public static AccountState provideService(ActivityResultServiceFactory serviceFactory, Retrofit retrofit) {
    AccountState result = serviceFactory.createService(retrofit);
    return gE3ln937nRUkt.tsVNKxz2Dqx0.bsacAtoLi2qDRcsApKc327Ms(result);
  }

  public static RetrofitServiceFactory create(ActivityResultServiceFactory serviceFactory,
      gE3ln937nRUkt.NjmqnaBhHfo0nneNPEkGzv<Retrofit> retrofitProvider ) {
    return new RetrofitServiceFactory(serviceFactory, retrofitProvider);
  }

  @Override
  public AccountState get() {
    return provideService(serviceFactory, retrofitProvider.get());
  }
}
