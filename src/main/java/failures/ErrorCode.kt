package failures

/**
 * The start step that failed while the app was loading. CoreSessionCoordinator throws a
 * StateException with one of these, and the app-loading-fail event reports its name as boot_step.
 * NORMAL is the state of a start that has not failed.
 */
enum class ErrorCode {
    NORMAL,
    CONFIG_FAILED,
    LOCALES_FAILED,
    AUTH_TOKEN_FAILED,
    INSTANCE_ID_FAILED,
    TIMEOUT_FAILED,
    STATUS_DATA_FAILED,
    USER_DATA_MIGRATION_FAILED,
    AUTHENTICATION_FAILED,
    ADVERTISING_FAILED,
    ACCOUNTS_FAILED,
    ASSETS_FAILED,
    REMOTE_CONFIG_FAILED,
    EDUCATION_FAILED,
    AB_PLATFORM_FAILED,
}
