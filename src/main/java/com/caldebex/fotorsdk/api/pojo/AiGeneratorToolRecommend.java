/*
 * Describes one recommended prompt demo with an id, content, title, image URL and a strength
 * value.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AiGeneratorToolRecommend implements INonProguard {

    private String id;
    private String content;
    private String title;
    private String imageUrl;
    private float strength;

    public final float getStrength() {
        return this.strength;
    }

    public final void setStrength(float strength) {
        this.strength = strength;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Both constructors set strength to 1.0 and leave id and imageUrl null; the one-argument form
     * also leaves title null. There is no no-argument constructor, so each instance built in code
     * supplies at least the content.
     */
    public AiGeneratorToolRecommend(String content, String title) {
        strength = 1.0F;
        this.content = content;
        this.title = title;
    }

    public AiGeneratorToolRecommend(String content) {
        strength = 1.0F;
        this.content = content;
    }
}
