package restrictions

/**
 * A feature that remote config may restrict for a segment of users. The DI graph hands every
 * restriction the user's attributes (country, status, app type and the like) whenever they change.
 */
interface FeatureRestriction {
    fun updateRestrictions(userAttributes: Map<String, String>)

    /** Called with whether the user now falls in the restricted segment. */
    fun setRestricted(isRestricted: Boolean)
}
