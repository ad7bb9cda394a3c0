/*
 * Exposes an ActivityResultRegistry from the implementing object, where activity result callbacks
 * can be registered.
 */
package FenlaVio

import androidx.activity.result.ActivityResultRegistry

interface ActivityResultRegistryOwner {
    public val activityResultRegistry: ActivityResultRegistry
}
