/*
 * Builds a square matrix over a Galois field from mMatrix and inverts it by Gauss-Jordan
 * elimination. The constructor fills mForwardBasis through computeBasis, then invertMatrix works
 * on a separate array built from those rows while repeating every swap, scaling and elimination on
 * mInverseBasis, which getInverse exposes. The row count is mMatrix.getDegree() throughout.
 */
package com.tradplus.ads;

public class GaloisMatrixInverter {
    private GaloisField mField;
    private GaloisPolynomial mMatrix;
    protected GaloisPolynomial[] mForwardBasis;
    protected GaloisPolynomial[] mInverseBasis;

    public GaloisMatrixInverter(GaloisField field, GaloisPolynomial matrix) {
        this.mField = field;
        this.mMatrix = matrix;
        // computeBasis must run first, because invertMatrix reads mForwardBasis.
        computeBasis();
        invertMatrix();
    }

    private void invertMatrix() {
        int rows = mMatrix.getDegree();
        GaloisPolynomial[] forwardBasisClone = new GaloisPolynomial[rows];
        for (int k = rows - 1; k >= 0; --k) {
            forwardBasisClone[k] = new GaloisPolynomial(mForwardBasis[k]);
        }
        mInverseBasis = new GaloisPolynomial[rows];
        for (int k = rows - 1; k >= 0; --k) {
            mInverseBasis[k] = new GaloisPolynomial(mField, k);
        }
        for (int i = 0; i < rows; i++) {
            // A zero pivot is replaced by the first later row with a nonzero entry in column i;
            // setting k to rows stops the search after that swap, and finding none throws.
            if (forwardBasisClone[i].getCoefficient(i) == 0) {
                boolean swapped = false;
                for (int k = i + 1; k < rows; k++) {
                    if (forwardBasisClone[k].getCoefficient(i) != 0) {
                        swapRows(forwardBasisClone, i, k);
                        swapRows(mInverseBasis, i, k);
                        swapped = true;
                        k = rows;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // Scaling row i by the inverse of its pivot makes the pivot 1 before the other rows
            // are cleared.
            int inverse = mField.inverse(forwardBasisClone[i].getCoefficient(i));
            forwardBasisClone[i].multiplyThisBy(inverse);
            mInverseBasis[i].multiplyThisBy(inverse);
            for (int j = 0; j < rows; j++) {
                if (j != i) {
                    int difference = forwardBasisClone[j].getCoefficient(i);
                    if (difference != 0) {
                        GaloisPolynomial temp1 = forwardBasisClone[i].multiplyBy(difference);
                        GaloisPolynomial temp2 = mInverseBasis[i].multiplyBy(difference);
                        // The scaled pivot row is added rather than subtracted, which clears
                        // column i only where a value plus itself is zero, as in fields of
                        // characteristic two.
                        forwardBasisClone[j].addToThis(temp1);
                        mInverseBasis[j].addToThis(temp2);
                    }
                }
            }
        }
    }

    private void computeBasis() {
        int rows = mMatrix.getDegree();
        mForwardBasis = new GaloisPolynomial[rows];
        // Each row is an array of length 2i+1 with a single 1 at index 2i; the first rows>>1 are
        // used as built, the rest are reduced with mod against mMatrix, so for rows 4 indices 0
        // and 1 land here and 2 and 3 below.
        for (int i = 0; i < (rows >> 1); i++) {
            int[] term = new int[(i << 1) + 1];
            term[(i << 1)] = 1;
            mForwardBasis[i] = new GaloisPolynomial(mField, term);
        }
        for (int i = (rows >> 1); i < rows; i++) {
            int[] term = new int[(i << 1) + 1];
            term[(i << 1)] = 1;
            GaloisPolynomial temp = new GaloisPolynomial(mField, term);
            mForwardBasis[i] = temp.mod(mMatrix);
        }
    }

    private static void swapRows(GaloisPolynomial[] rows, int i, int j) {
        GaloisPolynomial temp = rows[i];
        rows[i] = rows[j];
        rows[j] = temp;
    }

    /**
     * Returns the internal array itself, so changes made by a caller alter this object's result.
     */
    public GaloisPolynomial[] getInverse() {
        return mInverseBasis;
    }
}
