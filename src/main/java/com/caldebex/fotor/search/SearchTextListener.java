/*
 * Callback for search input: onSearch receives the keyword; reset has no arguments.
 */
package com.caldebex.fotor.search;

public interface SearchTextListener {
    void onSearch(String keyword);

    void reset();
}
