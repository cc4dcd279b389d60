/*
 * Exposes the HomePageDataManager that holds a homepage header, through a single getter.
 */
package com.caldebex.fotor.account.homepage;

import com.caldebex.fotor.account.homepage.events.HomePageDataManager;

public interface HomepageHeaderProvider {
    HomePageDataManager getHeaderHolder();
}
