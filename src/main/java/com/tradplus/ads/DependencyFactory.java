/*
 * A provider-based factory that builds a DependencyProduct from five providers held in fields.
 * Each get() call resolves the first four providers into values for that call. The fifth provider,
 * which supplies the name, is passed on without being resolved. newInstance does the actual
 * construction: its uploader and config arguments are typed Object and cast to TaskStore and
 * ConfigProvider, so an argument of the wrong type throws ClassCastException. create only calls
 * the constructor.
 */
package com.tradplus.ads;

import javax.inject.Provider;

public final class DependencyFactory implements InstanceFactory<DependencyProduct> {
    private final Provider<EventExecutor>  firstProvider;
    private final Provider<EventExecutor>  secondProvider;
    private final Provider<TaskStore>       thirdProvider;
    private final Provider<ConfigProvider> fourthProvider;
    private final Provider<String>  nameProvider;

    public DependencyFactory(
            Provider<EventExecutor> firstProvider,
            Provider<EventExecutor> secondProvider, Provider<TaskStore> thirdProvider,
            Provider<ConfigProvider> fourthProvider, Provider<String> nameProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.nameProvider = nameProvider;
    }

    public static DependencyFactory create(
            Provider<EventExecutor> firstProvider,
            Provider<EventExecutor> secondProvider, Provider<TaskStore> thirdProvider,
            Provider<ConfigProvider> fourthProvider, Provider<String> nameProvider
    ) {
        return new DependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, nameProvider);
    }

    public static DependencyProduct newInstance(
            EventExecutor eventExecutor, EventExecutor blockingExecutor, Object uploader,
            Object configProvider, Provider<String> name
    ) {
        return new DependencyProduct(eventExecutor, blockingExecutor, (TaskStore) uploader,
                (ConfigProvider) configProvider, name);
    }

    /**
     * Builds a new product on every call; nothing is cached here.
     */
    @Override
    public DependencyProduct get() {
        return newInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(), nameProvider);
    }
}
