package com.caldebex.fotorsdk.widget.entity;

import java.util.List;

/**
 * A step-by-step guide as FotorGuideView reads it (Gson) from a raw JSON resource: frames, each a
 * background picture with texts, icons, highlight rects and dots placed relative to the picture
 * (fractions of its size, or dp when a flag says so) or to another item by id.
 */
public class GuideFeatureEntity {
    private int frameNum;
    private List<GuideFrame> frames;

    public int getFrameNum() {
        return frameNum;
    }

    public List<GuideFrame> getFrames() {
        return frames;
    }

    /** Where an item sits in its parent along one axis. */
    public enum AlignParent {
        Start, Center, End
    }

    /** Gravity of a guide text. */
    public enum TextAlign {
        Left, Center, Right
    }


    /** One step: the background drawable's name and the items drawn over it. */
    public static class GuideFrame {
        private String resFileName;
        private List<GuideText> guideTextItems;
        private List<GuideRoundPoint> guideRoundPoints;
        private List<GuideRect> guideRects;
        private List<GuideIcon> guideIcons;

        public String getResFileName() {
            return resFileName;
        }

        public List<GuideText> getGuideTextItems() {
            return guideTextItems;
        }

        public List<GuideRoundPoint> getGuideRoundPoints() {
            return guideRoundPoints;
        }

        public List<GuideRect> getGuideRects() {
            return guideRects;
        }

        public List<GuideIcon> getGuideIcons() {
            return guideIcons;
        }

    }

    /** Placement of an item: margins (fractions of the picture, or dp when absoluteDimen), parent alignment and an optional item (alignTargetId, -1 for none) it is placed against. */
    public static class GuideAttachment {
        private int id = 0;
        private float marginH;
        private float marginV;
        private boolean absoluteDimen;
        private AlignParent alignParentH = AlignParent.Start;
        private AlignParent alignParentV = AlignParent.Start;
        private int alignTargetId = -1;
        private boolean alignTargetAbove;
        private boolean alignTargetBelow;
        private boolean alignTargetLeft;
        private boolean alignTargetRight;
        private boolean leftOf;
        private boolean rightOf;

        public int getId() {
            return id;
        }

        public float getMarginH() {
            return marginH;
        }

        public float getMarginV() {
            return marginV;
        }

        public boolean isAbsoluteDimen() {
            return absoluteDimen;
        }

        public AlignParent getAlignParentH() {
            return alignParentH;
        }

        public AlignParent getAlignParentV() {
            return alignParentV;
        }

        public int getAlignTargetId() {
            return alignTargetId;
        }

        public boolean isAlignTargetAbove() {
            return alignTargetAbove;
        }

        public boolean isAlignTargetBelow() {
            return alignTargetBelow;
        }

        public boolean isAlignTargetLeft() {
            return alignTargetLeft;
        }

        public boolean isAlignTargetRight() {
            return alignTargetRight;
        }

        public boolean isLeftOf() {
            return leftOf;
        }

        public boolean isRightOf() {
            return rightOf;
        }

    }

    /** A text given by its string resource name; maxWidth is a fraction of the picture width. */
    public static class GuideText extends GuideAttachment {
        private String resTextName;
        private String textColor = "#FFFFFF";
        private float textSize = 14f;
        private float maxWidth = 1f;
        private boolean singleLine;
        private TextAlign textAlign = TextAlign.Left;

        public String getResTextName() {
            return resTextName;
        }

        public String getTextColor() {
            return textColor;
        }

        public float getTextSize() {
            return textSize;
        }

        public float getMaxWidth() {
            return maxWidth;
        }

        public boolean isSingleLine() {
            return singleLine;
        }

        public TextAlign getTextAlign() {
            return textAlign;
        }

    }

    /** A drawable given by its resource name. */
    public static class GuideIcon extends GuideAttachment {
        private String iconResFileName;

        public String getIconResFileName() {
            return iconResFileName;
        }

    }

    /** A filled dot; radius in dp. */
    public static class GuideRoundPoint extends GuideAttachment {
        private String color = "#FFFFFF";
        private float radius;

        public String getColor() {
            return color;
        }

        public float getRadius() {
            return radius;
        }

    }

    /** A dashed highlight frame; its size is a fraction of the picture unless widthUseDp / heightUseDp, the rest in dp. */
    public static class GuideRect extends GuideAttachment {
        private float rectWidth;
        private float rectHeight;
        private boolean widthUseDp;
        private boolean heightUseDp;
        private String strokeColor = "#FFFFFF";
        private float strokeWidth;
        private float dashWidth;
        private float dashGap;
        private float leftTopRadius;
        private float rightTopRadius;
        private float rightBottomRadius;
        private float leftBottomRadius;
        private float cropInsetLeft;
        private float cropInsetTop;
        private float cropInsetRight;
        private float cropInsetBottom;

        public float getRectWidth() {
            return rectWidth;
        }

        public float getRectHeight() {
            return rectHeight;
        }

        public boolean isWidthUseDp() {
            return widthUseDp;
        }

        public boolean isHeightUseDp() {
            return heightUseDp;
        }

        public String getStrokeColor() {
            return strokeColor;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public float getDashWidth() {
            return dashWidth;
        }

        public float getDashGap() {
            return dashGap;
        }

        public float getLeftTopRadius() {
            return leftTopRadius;
        }

        public float getRightTopRadius() {
            return rightTopRadius;
        }

        public float getRightBottomRadius() {
            return rightBottomRadius;
        }

        public float getLeftBottomRadius() {
            return leftBottomRadius;
        }

        public float getCropInsetLeft() {
            return cropInsetLeft;
        }

        public float getCropInsetTop() {
            return cropInsetTop;
        }

        public float getCropInsetRight() {
            return cropInsetRight;
        }

        public float getCropInsetBottom() {
            return cropInsetBottom;
        }

    }
}
