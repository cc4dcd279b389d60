/*
 * Holds five integer display settings: a like count, plus unlock settings for downloads and
 * prompts. All are plain mutable fields that default to 0 when unset. Values are stored exactly as
 * given, with no range checks, so negatives pass through unchanged.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class DisplayConfigResp implements INonProguard {
    private int like_num;
    /**
     * Each unlock kind has two settings, one with "divide" in its name and one without, and the
     * class stores and sets the two independently.
     */
    private int unlock_download_divide_fc;
    private int unlock_download_fc;
    private int unlock_prompt_divide_fc;
    private int unlock_prompt_fc;

    public final int getLike_num() {
        return this.like_num;
    }

    public final void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public final int getUnlock_download_fc() {
        return this.unlock_download_fc;
    }

    public final void setUnlock_download_fc(int unlock_download_fc) {
        this.unlock_download_fc = unlock_download_fc;
    }

    public final int getUnlock_download_divide_fc() {
        return this.unlock_download_divide_fc;
    }

    public final void setUnlock_download_divide_fc(int unlock_download_divide_fc) {
        this.unlock_download_divide_fc = unlock_download_divide_fc;
    }

    public final int getUnlock_prompt_fc() {
        return this.unlock_prompt_fc;
    }

    public final void setUnlock_prompt_fc(int unlock_prompt_fc) {
        this.unlock_prompt_fc = unlock_prompt_fc;
    }

    public final int getUnlock_prompt_divide_fc() {
        return this.unlock_prompt_divide_fc;
    }

    public final void setUnlock_prompt_divide_fc(int unlock_prompt_divide_fc) {
        this.unlock_prompt_divide_fc = unlock_prompt_divide_fc;
    }
}
