package com.caldebex.fotorsdk.editor.feature.cutout;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

/**
 * Raw predicate whose test result is the stored filter's answer.
 */
public final class AiBackgroundFilterPredicate implements Predicate {
    public final Function1 filter;

    public AiBackgroundFilterPredicate(Function1 filter) {
        this.filter = filter;
    }

    @Override // java.util.function.Predicate
    public boolean test(Object obj) {
        return (Boolean) this.filter.invoke(obj);
    }
}
