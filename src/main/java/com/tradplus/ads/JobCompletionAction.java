/*
 * Task step that, when executed, unbinds the owning ServiceClientTask's client, clears its service
 * reference and marks it disconnected, in that order.
 */
package com.tradplus.ads;

final class JobCompletionAction extends TaskRunnable {
    JobCompletionAction(ServiceClientTask task) {
        owner = task;
    }

    @Override
    public final void execute() {
        ServiceClient.unbind(owner.client);
        ServiceClient.setService(owner.client, null);
        ServiceClient.setConnected(owner.client, false);
    }

    final ServiceClientTask owner;
}
