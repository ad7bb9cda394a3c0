package FenlaVio

/**
 * Implementers must supply a non-null ActivityResultRegistry through this property.
 */
interface ActivityResultRegistryOwner {
    public val activityResultRegistry: ActivityResultRegistry
}
