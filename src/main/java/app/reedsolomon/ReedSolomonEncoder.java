package app.reedsolomon;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Implements Reed-Solomon encoding, as the name implies.
 * </p>
 */
public final class ReedSolomonEncoder {

    private final GaloisField field;
    /**
     * Cache indexed by degree: entry d is the product of (x + a^(base+i)) for i from 0 to d-1;
     * entry 0 is the constant 1.
     */
    private final List<GaloisFieldPoly> generators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.generators = new ArrayList<>();
        generators.add(new GaloisFieldPoly(field, new int[]{1}));
    }

    private GaloisFieldPoly buildGenerator(int degree) {
        // Extends the cache one degree at a time from the largest one built, so each product is
        // computed once.
        if (degree >= this.generators.size()) {
            GaloisFieldPoly lastGenerator = generators.get(generators.size() - 1);
            for (int d = this.generators.size(); d <= degree; d++) {
                // {1, a} is x + a, since adding equals subtracting in GF(2^n). With FIELD_256_B0
                // (base 0), degree 1 gives x + 1 and degree 2 gives x^2 + 3x + 2.
                GaloisFieldPoly nextGenerator = lastGenerator.multiply(new GaloisFieldPoly(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
                this.generators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return this.generators.get(degree);
    }

    /**
     * <p>
     * Encode error correction ECC symbols into an array of data ints
     * to make the computed error code encoded in data. The error code is appended after data
     * and the toEncode array MUST be big enough to hold them when this method is called.
     * </p>
     *
     * @param toEncode      data and error correction code symbols
     * @param ecBytes number of elements in toEncode that conceptually correspond to error correction code symbols
     */
    public void encode(int[] toEncode, int ecBytes) {
        // A zero count is rejected; the data part must also be non-empty.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisFieldPoly generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        // The first dataBytes entries are read as data, highest-degree coefficient first, and are
        // never modified.
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GaloisFieldPoly info = new GaloisFieldPoly(field, infoCoefficients);
        // Shifting by x^ecBytes leaves room for the remainder, so data plus remainder is divisible
        // by the generator.
        info = info.multiplyByMonomial(ecBytes, 1);
        GaloisFieldPoly[] divisionResult = info.divide(generator);
        GaloisFieldPoly remainder = divisionResult[1];
        int[] coefficients = remainder.getCoefficients();
        // The remainder drops leading zero coefficients and can be shorter than ecBytes; for
        // example, ecBytes 4 with a 2-term remainder writes two zeros, then the two terms.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }
}
