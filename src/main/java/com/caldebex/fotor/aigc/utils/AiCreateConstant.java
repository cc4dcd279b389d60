/*
 * Holds two string codes, each declared both on the interface and on a Companion singleton exposed
 * as COMPANION, with matching values.
 */
package com.caldebex.fotor.aigc.utils;

public interface AiCreateConstant {

    String TIME_OUT = "-2020";
    String BAD_RULE = "-2021";


    final class Companion {
        public static final String BAD_RULE = "-2021";
        public static final String TIME_OUT = "-2020";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion COMPANION = Companion.$$INSTANCE;
}
