package com.tradplus.ads;

import com.caldebex.fotor.picturemarket.audit.entity.AuditBasicInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;

/** Host of the contributor audit steps: the steps hand it their entries and ask it to move on. */
public interface AuditStepHost {

    /** An entry was edited. */
    void onEntryModified();

    /** The phone and identity entries are cleared (the country changed). */
    void clearPhoneAndIdentity();

    void saveBasicInfo(AuditBasicInfo info);

    void saveContactInfo(AuditContactInfo info);

    void saveIdentityInfo(AuditIdentityInfo info);

    /** Move on from the given step. */
    void nextStep(int step);

    void scrollToTop();

    /** Submit the collected audit info. */
    void submit();
}
