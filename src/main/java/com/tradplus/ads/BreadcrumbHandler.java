/*
 * Breadcrumb registrar that records nothing: register only logs a failure message through
 * ErrorReporter.
 */
package com.tradplus.ads;

public class BreadcrumbHandler implements BreadcrumbRegistrar {

    @Override
    public void register(BreadcrumbEvent event) {
        ErrorReporter.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
