/*
 * Callback contract: one method delivers a name with its analytics object, the other signals that
 * name's removal.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.work.ngqD9sa9Vq4XfGqDG1A4FHJSCr;

public interface DataListener {
    void onDataReady(@NonNull String adnwName, @NonNull ngqD9sa9Vq4XfGqDG1A4FHJSCr analytics);

    void onDataRemoved(@NonNull String adnwName);
}
