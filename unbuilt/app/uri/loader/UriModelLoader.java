/*
 * Maps a Uri to InputStream load data for a ModelLoader pipeline. handles accepts a Uri only when
 * PredictionScreenState reports its scheme as supported. buildLoadData then checks the requested
 * width and height and, when they are valid, pairs a PaymentsAvailabilityUseCase built from the
 * Uri with a UriStreamFetcher that reads it through the stored context. The nested Factory creates
 * a new loader on every build call from the context it was given.
 */
package app.uri.loader;

import options.TimerFormatter;

import model.DealsAnalytics;
import model.ModelLoader;
import model.MoneyFormatter;

import key.PaymentsAvailabilityUseCase;

import media.PredictionScreenState;
import media.UriStreamFetcher;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public UriModelLoader(Context context) {
        // Keeps the application context rather than the one passed in, so the loader does not hold
        // a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull TimerFormatter options) {
        // The same Uri appears in the first object and in the fetcher, so both refer to one
        // source.
        if (PredictionScreenState.isValidSize(width, height)) {
            return new LoadData<>(new PaymentsAvailabilityUseCase(model),
                    UriStreamFetcher.create(context, model));
        }
        // An invalid size yields no load data, so callers of buildLoadData must handle null.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return PredictionScreenState.isSchemeSupported(model);
    }

    /**
     * Creates {@link UriModelLoader}s that load {@link InputStream}s from {@link Uri}s.
     */
    public static class Factory implements MoneyFormatter<Uri, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(DealsAnalytics multiFactory) {
            // The multiFactory argument is ignored; each call returns a new loader over the stored
            // context.
            return new UriModelLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
