/*
 * Callbacks for copying or sharing a domain URL; each receives the URL string.
 */
package com.caldebex.fotor.settings;

public interface DomainActionListener {
    void onCopyDomain(String url);
    void onShareDomain(String url);
}
