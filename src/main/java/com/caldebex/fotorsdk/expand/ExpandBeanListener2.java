package com.caldebex.fotorsdk.expand;

import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;

/** Told when a recommended store pack row of an expand list is tapped. */
public interface ExpandBeanListener2 {
    void onBeanSelected(Store2ListBean bean);
}
