package com.tradplus.ads;

/** Names under which the background-remover tabs are reported. */
public class vu1 {
    public static final class a_4 {
        /** Prefix of a picked background resource. */
        public static String a() {
            return "background";
        }

        public static String b() {
            return "color";
        }

        public static String c() {
            return "contour";
        }

        public static String d() {
            return "picture";
        }

        public static String e() {
            return "ratio";
        }
    }
}
