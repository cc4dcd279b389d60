/*
 * Builds EventUploader instances for dependency injection. The constructor stores nine Providers.
 * Each get call asks every provider for a value and passes all nine to newInstance in a fixed
 * order. create is a static shorthand for the constructor. newInstance can also be called directly
 * with values that are already resolved. This class caches nothing, so every get call constructs a
 * new EventUploader; whether its dependencies are shared depends on the providers.
 */
package com.tradplus.ads;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EventUploaderFactory implements InjectFactory<EventUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendLookup> backendLookupProvider;

  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<TaskScheduler> taskSchedulerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<StoreGuard> storeGuardProvider;

  /**
   * There are two providers of the same TimeSource type. The primary and secondary values are
   * passed by position, so swapping these arguments anywhere swaps the two clocks without a
   * compile error.
   */
  private final Provider<TimeSource> primaryTimeSourceProvider;

  private final Provider<TimeSource> secondaryTimeSourceProvider;

  private final Provider<HealthMetricsStorage> healthMetricsStorageProvider;

  public EventUploaderFactory(Provider<Context> contextProvider, Provider<BackendLookup> backendLookupProvider,
      Provider<EventStorage> eventStorageProvider, Provider<TaskScheduler> taskSchedulerProvider,
      Provider<Executor> executorProvider, Provider<StoreGuard> storeGuardProvider,
      Provider<TimeSource> primaryTimeSourceProvider, Provider<TimeSource> secondaryTimeSourceProvider,
      Provider<HealthMetricsStorage> healthMetricsStorageProvider) {
    this.contextProvider = contextProvider;
    this.backendLookupProvider = backendLookupProvider;
    this.eventStorageProvider = eventStorageProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.executorProvider = executorProvider;
    this.storeGuardProvider = storeGuardProvider;
    this.primaryTimeSourceProvider = primaryTimeSourceProvider;
    this.secondaryTimeSourceProvider = secondaryTimeSourceProvider;
    this.healthMetricsStorageProvider = healthMetricsStorageProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and adds no checks.
   */
  public static EventUploaderFactory create(Provider<Context> contextProvider,
      Provider<BackendLookup> backendLookupProvider, Provider<EventStorage> eventStorageProvider,
      Provider<TaskScheduler> taskSchedulerProvider, Provider<Executor> executorProvider,
      Provider<StoreGuard> storeGuardProvider, Provider<TimeSource> primaryTimeSourceProvider,
      Provider<TimeSource> secondaryTimeSourceProvider,
      Provider<HealthMetricsStorage> healthMetricsStorageProvider) {
    return new EventUploaderFactory(contextProvider, backendLookupProvider, eventStorageProvider, taskSchedulerProvider, executorProvider, storeGuardProvider, primaryTimeSourceProvider, secondaryTimeSourceProvider, healthMetricsStorageProvider);
  }

  /**
   * The argument order must match the EventUploader constructor exactly. Both TimeSource
   * parameters share one type, so the compiler cannot catch a swap.
   */
  public static EventUploader newInstance(Context context, BackendLookup backendLookup,
      EventStorage eventStorage, TaskScheduler taskScheduler, Executor executor,
      StoreGuard storeGuard, TimeSource primaryTimeSource, TimeSource secondaryTimeSource,
      HealthMetricsStorage healthMetricsStorage) {
    return new EventUploader(context, backendLookup, eventStorage, taskScheduler, executor, storeGuard, primaryTimeSource, secondaryTimeSource, healthMetricsStorage);
  }

  @Override
  public EventUploader get() {
    // The providers are resolved in parameter order on every call; if any provider throws, the
    // exception propagates and no uploader is built.
    return newInstance(contextProvider.get(), backendLookupProvider.get(), eventStorageProvider.get(), taskSchedulerProvider.get(), executorProvider.get(), storeGuardProvider.get(), primaryTimeSourceProvider.get(), secondaryTimeSourceProvider.get(), healthMetricsStorageProvider.get());
  }
}
