package com.caldebex.fotorsdk.filter.params;

/**
 * One-tap enhance: the enhance level (ORIGINAL means none) and whether the upscaler is on.
 */
public class TonyEnhanceParams extends CommunityParams {

    public enum EnhanceLevel {
        ORIGINAL(0f),
        LOW(0.5f),
        MEDUIM(0.8f),
        HIGH(1f);

        private final float level;

        EnhanceLevel(float level) {
            this.level = level;
        }

        public float getLevel() {
            return level;
        }
    }

    private EnhanceLevel enhanceLevel = EnhanceLevel.ORIGINAL;
    public boolean openUpscaler;

    public TonyEnhanceParams() {
        super(ParamsType.TONY_ENHANCE);
    }

    public EnhanceLevel getEnhanceLevel() {
        return enhanceLevel;
    }

    public void setEnhanceLevel(EnhanceLevel enhanceLevel) {
        this.enhanceLevel = enhanceLevel;
    }

    /** True when no level (or ORIGINAL) is chosen. */
    public boolean isNoEnhance() {
        return enhanceLevel == null || enhanceLevel == EnhanceLevel.ORIGINAL;
    }
}
