package support.identity;

/**
 * The SecureRandom algorithm that id generation asks for, read from the system property
 * {@code support.identity.securerandom}; null when none is configured.
 */
final class SecureRandomSettings {

    static final String PROPERTY = "support.identity.securerandom";

    private SecureRandomSettings() {
    }

    static String algorithm() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : value;
    }
}
