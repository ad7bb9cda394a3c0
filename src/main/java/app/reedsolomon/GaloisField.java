package app.reedsolomon;

/**
 * <p>
 * This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.
 * </p>
 */
public final class GaloisField {

    // Frequently used fields:
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1); // x^6 + x + 1
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // x^4 + x + 1
    public static final GaloisField FIELD_256_B0 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField FIELD_256_B1 = new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

    /**
     * Aliases of the fields above, not separate instances.
     */
    public static final GaloisField QR_CODE_FIELD = FIELD_256_B0; // 0x11D
    public static final GaloisField DATA_MATRIX_FIELD = FIELD_256_B1; // 0x12D



    private final int size;
    private final int primitivePoly;
    private final int generatorBase;
    /**
     * expTable[i] is a^i with a = 2; logTable inverts it for nonzero values. Both have size
     * entries.
     */
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisFieldPoly zero;
    private final GaloisFieldPoly one;

    /**
     * <p>
     * Create a representation of GF(size) using the given primitive polynomial.
     * </p>
     *
     * @param primitivePoly irreducible polynomial whose coefficients are represented by
     *                      the bits of an int, where the least-significant bit represents the constant
     *                      coefficient
     * @param size          the size of the field
     * @param b             the factor b in the generator polynomial can be 0- or 1-based
     *                      (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
     */
    public GaloisField(int primitivePoly, int size, int b) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // Multiplying by 2 overflowed the field width: XOR with the primitive polynomial
            // reduces it and the mask keeps the low bits. In FIELD_16 this gives 1, 2, 4, 8, then
            // 16 ^ 0x13 = 3, so exp(4) = 3.
            if (x >= size) {
                x ^= primitivePoly;
                x &= size - 1;
            }
        }
        // Only size-1 entries are inverted: powers repeat with period size-1 for a primitive
        // polynomial, so expTable[size-1] is 1 again and would overwrite logTable[1].
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        //logTable[0] == 0 but this should never be used
        zero = new GaloisFieldPoly(this, new int[]{0});
        one = new GaloisFieldPoly(this, new int[]{1});


    }

    GaloisFieldPoly getZero() {
        return zero;
    }

    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    GaloisFieldPoly buildMonomial(int degree, int coefficient) {
        // Negative degrees are rejected; a zero coefficient returns the shared zero polynomial
        // rather than a padded one.
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        // Index 0 holds the highest-degree coefficient; the remaining entries stay 0.
        coefficients[0] = coefficient;
        return new GaloisFieldPoly(this, coefficients);
    }

    /**
     * @return 2 to the power of a in GF(size)
     */
    int exp(int a) {
        // No range check: a must lie in 0..size-1, otherwise the array access throws.
        return expTable[a];
    }

    /**
     * @return base 2 log of a in GF(size)
     */
    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        // Only nonzero a within 0..size-1 is valid, since zero has no logarithm.
        return logTable[a];
    }

    /**
     * @return multiplicative inverse of a
     */
    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // a^-1 = a^(size-1-log a), since a^(size-1) = 1; in GF(16), inverse(2) is exp(14). For a =
        // 1 this reads expTable[size-1], which is 1.
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return product of a and b in GF(size)
     */
    int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled first.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs sum to at most 2*(size-2); reducing mod size-1 keeps the index in range because
        // a^(size-1) = 1.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /**
     * ReedSolomonEncoder adds this base to each generator root exponent, giving roots a^b,
     * a^(b+1), and so on.
     */
    public int getGeneratorBase() {
        return generatorBase;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
