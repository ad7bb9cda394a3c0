/*
 * Polynomial arithmetic over a GaloisField. Results pass through the constructor, which strips
 * leading zeros, so the degree and zero tests hold. Addition and subtraction share one method
 * because both go through GaloisField.addOrSubtract. multiplyByMonomial feeds divide, which runs
 * long division.
 */
package app.reedsolomon;

/**
 * <p>
 * A polynomial whose coefficients are elements of a {@link GaloisField}. Coefficients run from the
 * highest degree to the constant term; leading zeros are dropped, so only the zero polynomial
 * starts with 0. Instances are immutable.
 * </p>
 */
final class GaloisFieldPoly {

    private final GaloisField field;
    private final int[] coefficients;

    /**
     * An empty array throws. [0,0,3,1] keeps [3,1] (degree 1), and [0,0,0] becomes [0]. An array
     * that needs no stripping is kept as given, not copied, and getCoefficients returns it the
     * same way.
     */
    GaloisFieldPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    int[] getCoefficients() {
        return coefficients;
    }

    int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * This test is valid only because of the constructor's stripping: a nonzero polynomial never
     * leads with 0.
     */
    boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * @return the coefficient of x^degree
     */
    int getCoefficient(int degree) {
        // Indexes from the end: for [3,1], degree 0 reads 1 and degree 1 reads 3. A degree above
        // getDegree gives a negative index.
        return coefficients[coefficients.length - 1 - degree];
    }

    GaloisFieldPoly addOrSubtract(GaloisFieldPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sumDiff = new int[larger.length];
        // Lines the arrays up at the constant term: [1,2,3] with [4,5] copies 1, then combines 2
        // with 4 and 3 with 5.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sumDiff[i] = GaloisField.addOrSubtract(smaller[i - lengthDiff], larger[i]);
        }
        return new GaloisFieldPoly(field, sumDiff);
    }

    GaloisFieldPoly multiply(GaloisFieldPoly other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] a = this.coefficients;
        int[] b = other.coefficients;
        // Each product a[i]·b[j] lands at i+j. Arrays of 3 and 2 coefficients give 4 coefficients,
        // degree 3.
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j], field.multiply(a[i], b[j]));
            }
        }
        return new GaloisFieldPoly(field, product);
    }

    GaloisFieldPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        // The extra slots at the end stay 0: [3,1] times c·x^2 gives [3·c, 1·c, 0, 0].
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisFieldPoly(field, product);
    }

    /**
     * @return quotient and remainder, in that order
     */
    GaloisFieldPoly[] divide(GaloisFieldPoly other) {
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GaloisFieldPoly quotient = field.getZero();
        GaloisFieldPoly remainder = this;
        int inverseDenominatorLeadingTerm = field.inverse(other.getCoefficient(other.getDegree()));
        // The zero polynomial has degree 0, so the degree test alone still passes for a constant
        // divisor; the zero test ends the loop once nothing is left. Each step takes the divisor
        // times scale·x^degreeDifference away from the remainder. For example, degree 5 over
        // degree 2 starts with x^3.
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            GaloisFieldPoly term = other.multiplyByMonomial(degreeDifference, scale);
            GaloisFieldPoly iterationQuotient = field.buildMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }
        return new GaloisFieldPoly[]{quotient, remainder};
    }
}
