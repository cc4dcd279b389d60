package com.tradplus.ads;

import com.caldebex.fotor.picturemarket.audit.entity.AuditBasicInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;

/** Host of the contributor audit steps: the steps hand it their entries and ask it to move on. */
public interface qy {

    /** An entry was edited. */
    void S1();

    /** The phone and identity entries are cleared (the country changed). */
    void X4();

    void F0(AuditBasicInfo info);

    void c2(AuditContactInfo info);

    void N0(AuditIdentityInfo info);

    /** Go to the given step. */
    void n4(int step);

    void scrollToTop();

    /** Submit the collected audit info. */
    void v1();
}
