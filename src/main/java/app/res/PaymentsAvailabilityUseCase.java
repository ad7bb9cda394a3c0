/*
 * Holds one int constant, assetLeftLogo, with its own value.
 */
package app.res;

public final class PaymentsAvailabilityUseCase {
    public static final int assetLeftLogo = 2130968583;
}
