/*
 * Mutable holder for a content string, an origin string and an integer score, filled through
 * setters after the no-argument constructor; content and origin start null and score starts at 0.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SearchEnvision implements INonProguard {
    private String content;
    private String origin;
    private int score;
    
    public SearchEnvision() {
        super();
    }
    
    public final String getContent() {
        return content;
    }
    
    public final void setContent(String content) {
        this.content = content;
    }
    
    public final String getOrigin() {
        return origin;
    }
    
    public final void setOrigin(String origin) {
        this.origin = origin;
    }
    
    public final int getScore() {
        return score;
    }
    
    public final void setScore(int score) {
        this.score = score;
    }
}
