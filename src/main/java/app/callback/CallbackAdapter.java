/*
 * Bridges a Retrofit Callback to an AuthConfigUseCase. A successful HTTP response has its body
 * converted by an Extractor and passed to onSuccess. A non-successful response and a transport
 * failure each become an ErrorResult passed to onError.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackAdapter<E, F> implements Callback<E> {

    /**
     * The raw type lets one shared instance serve every adapter built with the one-argument
     * constructor.
     */
    protected static final Extractor IDENTITY = new IdentityExtractor<>();
    private final AuthConfigUseCase<F> callback;
    private final Extractor<E, F> extractor;

    public CallbackAdapter(AuthConfigUseCase<F> callback) {
        this(callback, IDENTITY);
    }

    public CallbackAdapter(AuthConfigUseCase<F> callback, Extractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        // With a null callback, the adapter ignores the result.
        if (callback != null) {
            if (response.isSuccessful()) {
                // The extractor receives the body as is, which Retrofit may give as null for a
                // successful response.
                callback.onSuccess(extractor.extract(response.body()));
            } else {
                callback.onError(ErrorResult.fromResponse(response));
            }
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(ErrorResult.fromThrowable(t));
        }
    }

    public interface Extractor<E, F> {
        F extract(E origin);
    }

    static final class IdentityExtractor<E> implements Extractor<E, E> {

        @Override
        public E extract(E origin) {
            return origin;
        }

    }

}
