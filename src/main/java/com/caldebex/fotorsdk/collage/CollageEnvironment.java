/*
 * Interface extending an engine host with a store launcher, a collage host and a check of whether
 * that host is available.
 */
package com.caldebex.fotorsdk.collage;

import com.caldebex.fotorsdk.engine.EngineHost;
import com.caldebex.fotorsdk.store.StoreItemLauncher;

public interface CollageEnvironment extends EngineHost {
	StoreItemLauncher getStore();

	CollageHost getHost();

	boolean isHostAvailable();
}
