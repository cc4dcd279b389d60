package com.caldebex.fotorsdk.filter.params.utils;

public class ToneParams {

    public boolean enabled = false;
    public int type;
    public IntTriple first, second, third;
    public String label;

    private ToneParams(int type, IntTriple ti1, IntTriple ti2, IntTriple ti3) {
        this.type = type;
        this.first = ti1;
        this.second = ti2;
        this.third = ti3;
    }

    /**
     * Wraps the nine ints as three x,y,z triples; enabled starts false and label stays null.
     */
    static ToneParams create(int type,
                                    int x1, int y1, int z1,
                                    int x2, int y2, int z2,
                                    int x3, int y3, int z3) {
        IntTriple ti1 = new IntTriple(x1, y1, z1);
        IntTriple ti2 = new IntTriple(x2, y2, z2);
        IntTriple ti3 = new IntTriple(x3, y3, z3);
        return new ToneParams(type, ti1, ti2, ti3);
    }

    public static class IntTriple {
        /**
         * x, y and z are the slider gradient colours (y 0: two stops); value is the slider value, 0
         * until the panel sets it.
         */
        public int x, y, z, value;

        public IntTriple(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
