/*
 * Holds the shared RxJava schedulers, each passed through an RxJavaPlugins init hook when
 * Schedulers loads. Each scheduler lives in its own holder class, and the supplier classes read
 * the holders only inside call, so a scheduler is built only when its supplier runs.
 * getIoScheduler is the only accessor and routes the stored IO scheduler through
 * RxJavaPlugins.onIoScheduler.
 */
package com.tradplus.ads;

import java.util.concurrent.Callable;

public final class Schedulers {
    public static Scheduler getIoScheduler(){
        // Returns what RxJavaPlugins.onIoScheduler gives for ioScheduler on each call, not the
        // field itself.
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());

    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());

    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());

    /**
     * The trampoline scheduler is taken directly, with no init hook and no holder.
     */
    static final Scheduler fallbackScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());

    /**
     * A supplier touches its holder only inside call, which defers creating the scheduler until
     * that call.
     */
    static final class SingleSchedulerSupplier implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }

    static final class ComputationSchedulerSupplier implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class NewThreadSchedulerSupplier implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    static final class IoSchedulerSupplier implements Callable<Scheduler> {
        @Override public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class SingleHolder {
        /**
         * The JVM initializes a holder class once, under its class-initialization lock, on first
         * access, so each instance is created at most once; this one names the io.reactivex
         * internal class explicitly.
         */
        static final Scheduler instance = new io.reactivex.internal.schedulers.SingleScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

}
