/*
 * Wraps a List of SearchResultTemplate in a single-field holder whose logic lives in static
 * methods on the bare list. box_impl wraps, unbox_impl and getTemplates unwrap, and the instance
 * equals, hashCode and toString pass the wrapped list to those static methods.
 */
package com.caldebex.fotorsdk.api.pojo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchTemplatesItem {
    private final List<SearchResultTemplate> templates;
    
    /**
     * Takes a raw List, as box_impl does, so element types are not checked when wrapping.
     */
    private SearchTemplatesItem(List templates) {
        this.templates = templates;
    }
    
    public final List<SearchResultTemplate> getTemplates() {
        return templates;
    }
    
    public static final SearchTemplatesItem box_impl(List templates) {
        return new SearchTemplatesItem(templates);
    }
    
    /**
     * True only for another SearchTemplatesItem holding an equal list, compared null-safely
     * through Intrinsics.areEqual.
     */
    public static boolean equals_impl(List<? extends SearchResultTemplate> $this, Object other) {
        if (!(other instanceof SearchTemplatesItem)) {
            return false;
        }
        return Intrinsics.areEqual($this, ((SearchTemplatesItem) other).unbox_impl());
    }
    
    public static final boolean equals_impl0(List<? extends SearchResultTemplate> first, List<? extends SearchResultTemplate> second) {
        return Intrinsics.areEqual(first, second);
    }
    
    /**
     * $this must be non-null, since its hashCode is called directly.
     */
    public static int hashCode_impl(List<? extends SearchResultTemplate> $this) {
        return $this.hashCode();
    }
    
    public static String toString_impl(List<? extends SearchResultTemplate> $this) {
        return "SearchTemplatesItem(templates=" + $this + ")";
    }
    
    @Override
    public boolean equals(Object other) {
        return equals_impl(templates, other);
    }
    
    @Override
    public int hashCode() {
        return hashCode_impl(templates);
    }
    
    @Override
    public String toString() {
        return toString_impl(templates);
    }
    
    public final List<SearchResultTemplate> unbox_impl() {
        return templates;
    }
    
    /**
     * Returns the same list, only widened to List<? extends SearchResultTemplate>.
     */
    public static List<? extends SearchResultTemplate> constructor_impl(List<SearchResultTemplate> templates) {
        return templates;
    }
}
