/*
 * State that adds a fixed name to BaseState and passes the negated flag up unchanged.
 */
package com.tradplus.ads;

public class NamedState extends BaseState {

    private final String name;

    protected NamedState(boolean negated, String from) {
        super(negated);
        this.name = from;
    }

    public String getName() {
        return name;
    }
}
