/*
 * Maps a qTESLA security category to its algorithm name, private-key size and signature size, each
 * through its own switch over the same two categories.
 */
package com.tradplus.ads;

public class QTeslaParams {

    /**
     * Throws:
     *   IllegalArgumentException in case of errors.
     */
    public static String getAlgorithmName(int securityCategory) {
        // Only categories 5 and 6 are accepted, here and in both size methods. Any other value
        // throws, so callers must pass one of these two.
        switch (securityCategory) {
            case 5:
                return "qTESLA-p-I";
            case 6:
                return "qTESLA-p-III";
            default:
                throw new IllegalArgumentException(
                        "unknown security category: " + securityCategory);
        }
    }

    /**
     * Throws:
     *   IllegalArgumentException in case of errors.
     */
    static int getPrivateKeySize(int securityCategory) {
        // Each size is a fixed number per category, and category 6 gives the larger value in both
        // size methods.
        switch (securityCategory) {
            case 5:
                return 5184;
            case 6:
                return 12352;
            default:
                throw new IllegalArgumentException(
                        "unknown security category: " + securityCategory);
        }
    }

    /**
     * Throws:
     *   IllegalArgumentException in case of errors.
     */
    static int getSignatureSize(int securityCategory) {
        switch (securityCategory) {
            case 5:
                return 2592;
            case 6:
                return 5664;
            default:
                throw new IllegalArgumentException(
                        "unknown security category: " + securityCategory);
        }
    }
}
