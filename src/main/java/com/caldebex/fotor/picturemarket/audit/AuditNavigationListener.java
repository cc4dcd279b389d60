package com.caldebex.fotor.picturemarket.audit;

import com.caldebex.fotor.picturemarket.audit.entity.AuditBasicInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AuditIdentityInfo;

public interface AuditNavigationListener {

    /**
     * Receives the same AuditIdentityInfo object the fragment keeps editing, both on Next and on
     * back.
     */
    void onIdentityInfoSubmitted(AuditIdentityInfo identityInfo);

    void onContactInfoSubmitted(AuditContactInfo contactInfo);

    /**
     * Callbacks when the document name or document number's value changes.
     */
    void onDocumentChanged();

    /**
     * Called after {@linkplain #onIdentityInfoSubmitted(AuditIdentityInfo)} when
     * all identity requirements are satisfied.
     */
    void onIdentityNextStep();

    /**
     * Called instead of onIdentityNextStep when the portrait step is not needed.
     */
    void onIdentityFinished();

    void onBasicInfoSubmitted(AuditBasicInfo basicInfo);

    void onPreviousStep();

    void onStepChanged(int step);

}
