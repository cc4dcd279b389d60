/*
 * Declares a host that hands out its vertical pager and refreshes it.
 */
package com.caldebex.fotor.picturemarket.audit;

import com.caldebex.fotorsdk.widget.VerticalViewPager.VerticalViewPager;

interface AuditPagerHost {

    void refreshPager();

    VerticalViewPager getViewPager();
}
