package com.tradplus.ads;

/** Names under which the background-remover tabs are reported. */
public class BgRemoverTrackNames {
    public static final class Tab {
        /** Prefix of a picked background resource. */
        public static String background() {
            return "background";
        }

        public static String color() {
            return "color";
        }

        public static String contour() {
            return "contour";
        }

        public static String picture() {
            return "picture";
        }

        public static String ratio() {
            return "ratio";
        }
    }
}
