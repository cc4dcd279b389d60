/*
 * Delayed main-thread task, posted after a disconnect, that asks the provider to start a new
 * connection.
 */
package com.caldebex.fotorsdk.paid.google;

public final class RetryConnectTask implements Runnable {
    public final GoogleBillingProvider service;

    public RetryConnectTask(GoogleBillingProvider googleBillingProvider) {
        this.service = googleBillingProvider;
    }

    @Override
    public final void run() {
        GoogleBillingProvider.runStartConnection(service);
    }
}
