/*
 * Wraps an ArrayList of SearchResultElement in a single-field holder whose logic lives in static
 * methods on the bare list. box_impl wraps, unbox_impl and getElements unwrap, and
 * constructor_impl returns the list unchanged. The instance equals, hashCode and toString pass the
 * wrapped list to those static methods.
 */
package com.caldebex.fotorsdk.api.pojo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchElementsItem {
    private final ArrayList<SearchResultElement> elements;
    
    private SearchElementsItem(ArrayList<SearchResultElement> elements) {
        this.elements = elements;
    }
    
    public final ArrayList<SearchResultElement> getElements() {
        return elements;
    }
    
    public static final SearchElementsItem box_impl(ArrayList<SearchResultElement> elements) {
        return new SearchElementsItem(elements);
    }
    
    public static ArrayList<SearchResultElement> constructor_impl(ArrayList<SearchResultElement> elements) {
        return elements;
    }
    
    /**
     * True only when other is a SearchElementsItem whose list equals $this, compared null-safely
     * by Intrinsics.areEqual.
     */
    public static boolean equals_impl(ArrayList<SearchResultElement> $this, Object other) {
        if (!(other instanceof SearchElementsItem)) {
            return false;
        }
        return Intrinsics.areEqual($this, ((SearchElementsItem) other).unbox_impl());
    }
    
    public static final boolean equals_impl0(ArrayList<SearchResultElement> first, ArrayList<SearchResultElement> second) {
        return Intrinsics.areEqual(first, second);
    }
    
    /**
     * $this must be non-null, since its hashCode is called directly.
     */
    public static int hashCode_impl(ArrayList<SearchResultElement> $this) {
        return $this.hashCode();
    }
    
    public static String toString_impl(ArrayList<SearchResultElement> $this) {
        return "SearchElementsItem(elements=" + $this + ")";
    }
    
    @Override
    public boolean equals(Object other) {
        return equals_impl(elements, other);
    }
    
    @Override
    public int hashCode() {
        return hashCode_impl(elements);
    }
    
    @Override
    public String toString() {
        return toString_impl(elements);
    }
    
    public final ArrayList<SearchResultElement> unbox_impl() {
        return elements;
    }
}
