/*
 * Stores a saved recipe: a named, timestamped list of editing steps, where each WrapperParams step
 * may hold adjustments, an effect, a scene, structure, enhance or filter settings. The class
 * doubles as a list item for the BaseRecyclerViewAdapterHelper library through getItemType, which
 * returns one of the TYPE_DATA constants and defaults to real data. It is Serializable all the way
 * down, so each nested params class must stay Serializable for a recipe to be saved or passed
 * whole. Sorting puts the newest createTime first.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 配方数据类
 */

public class RecipeData implements MultiItemEntity, Serializable, Comparable {

    /**空view holder 类型**/
    public static final int TYPE_DATA_EMPTY = -1;
    /**真实数据****/
    public static final int TYPE_DATA = 1;
    /**数据添加类型**/
    public static final int TYPE_DATA_ADD = 2;
    /**默认数据类型**/
    public static final int TYPE_DATA_DEFAULT = 3;
    /**下载队列类型**/
    public static final int TYPE_DATA_DOWNLOAD = 4;

    public double createTime;
    public double updateTime;
    public String id;
    public String name;
    /**
     * Ordered editing steps; any step and any section inside it may be null.
     */
    public List<WrapperParams> params;
    /**
     * A plain public slot that toString, equals and compareTo ignore.
     */
    public int position;
    /**
     * Starts at 1, the TYPE_DATA value, so a recipe counts as real data until setItemType changes
     * it.
     */
    private int itemType = 1;
    /**被选中**/
    private boolean selected;

    /**
     * The adapter library reads this to pick the view holder for the row, so it should hold one of
     * the TYPE_DATA constants above.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "RecipeData{" +
            "createTime=" + createTime +
            ", updateTime=" + updateTime +
            ", id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", params=" + params +
            '}';
    }

    /**
     * Sorts in descending createTime order, so the newest recipe comes first. For example, with
     * this.createTime 5 and o.createTime 3, the second test (3 < 5) returns -1 and this recipe
     * sorts before o. Any argument that is not a RecipeData compares as equal (0).
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof RecipeData) {
            RecipeData bean = (RecipeData) o;
            return (bean.createTime > createTime) ? 1 : ((bean.createTime < createTime) ? -1 : 0);
        } else {
            return 0;
        }
    }

    /**
     * One editing step, with one optional section for each kind of edit; a null section means that
     * kind of edit is absent from the step.
     */
    public static class WrapperParams implements Serializable {
        public Adjusts adjusts;
        public Effects effects;
        public Scenes scenes;
        public Structure structure;
        public Enhance enhance;
        public Filter filter;

        /**是否是原图**/
        public boolean isOri;

        public WrapperParams() {
        }

        /**
         * Sets only the isOri flag and leaves every section null.
         */
        public WrapperParams(boolean isOri) {
            this.isOri = isOri;
        }

        /**
         * 判断参数中的ID是否相等
         * @param id 特效的id
         * @return true:相等；false:不相等
         */
        public boolean effectIdequals(long id) {
            // Gives false when the effects section or its params are missing, so a step with no
            // effect never matches any id.
            if (effects != null && effects.params != null) {
                return effects.params.effectId == id;
            } else {
                return false;
            }
        }

        @Override
        public String toString() {
            return "WrapperParams{" +
                "adjusts=" + adjusts +
                ", effects=" + effects +
                ", scenes=" + scenes +
                ", structure=" + structure +
                ", enhance=" + enhance +
                '}';
        }

        /**
         * The effect section, which holds a single params object.
         */
        public static class Effects implements Serializable {
            public EffectsParams params;

            /**
             * Names the effect by id and package id, with the strength used for it and a pro flag.
             */
            public static class EffectsParams implements Serializable {
                public long effectId;
                public long packageId;
                public float intensity;
                public String effectName;
                public int pro;

                @Override
                public String toString() {
                    return "EffectsParams{" +
                        "effectId=" + effectId +
                        ", packageId=" + packageId +
                        ", intensity=" + intensity +
                        ", effectName='" + effectName + '\'' +
                        ", pro=" + pro +
                        '}';
                }
            }
        }

        /**
         * Tone and colour adjustments, each optional; a null field means that adjustment is not
         * set.
         */
        public static class Adjusts implements Serializable {
            public Dehaze dehaze;
            public Exposure exposure;
            public Brightness brightness;
            public Contrast contrast;
            public Vibrance vibrance;
            public Saturation saturation;
            public Clarity clarity;
            public Sharpen sharpen;
            public Vignette vignette;
            public Highlights highlights;
            public Shadows shadows;
            public Levels levels;
            public Temperature temperature;
            public Tint tint;
            public NoiseReduction noiseReduction;
            public Hsl hsl;
            public Curve curve;
            public Rgb rgb;
            public FilmGrain filmGrain;

            /**
             * True only when every adjustment is null, except that hsl may also be present with
             * all-zero values through Hsl.isNull. For example, with only hsl set and lists h [0],
             * s [0], l [0], this returns true; with brightness set as well, it returns false.
             */
            public boolean isNull() {
                return dehaze == null
                        && exposure == null
                        && brightness == null
                        && contrast == null
                        && vibrance == null
                        && vignette == null
                        && saturation == null
                        && clarity == null
                        && sharpen == null
                        && highlights == null
                        && shadows == null
                        && levels == null
                        && temperature == null
                        && noiseReduction == null
                        && tint == null
                        && curve == null
                        && rgb == null
                        && filmGrain == null
                        && (hsl == null || hsl.isNull());
            }

            @Override
            public String toString() {
                return "Adjusts{" +
                    "dehaze=" + dehaze +
                    ", exposure=" + exposure +
                    ", brightness=" + brightness +
                    ", contrast=" + contrast +
                    ", vibrance=" + vibrance +
                    ", saturation=" + saturation +
                    ", clarity=" + clarity +
                    ", sharpen=" + sharpen +
                    ", vignette=" + vignette +
                    ", highlights=" + highlights +
                    ", shadows=" + shadows +
                    ", levels=" + levels +
                    ", temperature=" + temperature +
                    ", tint=" + tint +
                    ", noiseReduction=" + noiseReduction +
                    ", hsl=" + hsl +
                    ", curve=" + curve +
                    ", rgb=" + rgb +
                    ", filmGrain=" + filmGrain +
                    '}';
            }

            /**
             * Film grain with a roughnes and an intensity value.
             */
            public static class FilmGrain implements Serializable {
                public FilmGrainParams params;

                public static class FilmGrainParams implements Serializable {
                    public float roughnes;
                    public float intensity;
                }
            }

            /**
             * Colour balance split into highlights, midtones and shadows; each part has red and
             * blue ints plus saturation and hue floats.
             */
            public static class Rgb implements Serializable {
                public RgbParams params;

                public static class RgbParams implements Serializable {
                    public Highlights highlights;
                    public MidtonesObj midtonesObj;
                    public Shadow shadow;

                    public static class Shadow implements Serializable {
                        public int red;
                        public int blue;
                        public float saturation;
                        public float hue;
                    }

                    public static class Highlights implements Serializable {
                        public int red;
                        public int blue;
                        public float saturation;
                        public float hue;
                    }

                    public static class MidtonesObj implements Serializable {
                        public int red;
                        public int blue;
                        public float saturation;
                        public float hue;
                    }


                }
            }

            /**
             * Tone curves as point lists, one for the combined channel and one each for r, g and
             * b.
             */
            public static class Curve implements Serializable {
                public CurveParams params;

                public static class CurveParams implements Serializable {
                    public List<Rgb> rgb;
                    public List<Rgb> r;
                    public List<Rgb> g;
                    public List<Rgb> b;

                    /**
                     * A single curve point with x and y; inside CurveParams this name refers to
                     * this point class, not to Adjusts.Rgb.
                     */
                    public static class Rgb implements Serializable {

                        public Rgb() {
                        }

                        public Rgb(float x, float y) {
                            this.x = x;
                            this.y = y;
                        }

                        public float x;
                        public float y;
                    }

                }
            }

            /**
             * Hue, saturation and lightness settings, with one list of floats for each.
             */
            public static class Hsl implements Serializable {
                public HslParams params;

                public static class HslParams implements Serializable {
                    public List<Float> h;
                    public List<Float> l;
                    public List<Float> s;
                }

                /**
                 * Counts as empty when params or any of its three lists is missing, and also when
                 * every value in s, h and l is zero, with empty lists counting as all zero. For
                 * example, h [0, 0], s [0], l [0.5]: the s and h loops pass and the l loop finds
                 * 0.5, so the result is false. Each element is unboxed for the comparison, so a
                 * null element throws NullPointerException.
                 */
                public boolean isNull() {
                    if (params == null) {
                        return true;
                    } else if (params.h == null || params.s == null || params.l == null) {
                        return true;
                    } else {
                        for (Float f: params.s) {
                            if (f != 0) {
                                return false;
                            }
                        }

                        for (Float f: params.h) {
                            if (f != 0) {
                                return false;
                            }
                        }

                        for (Float f: params.l) {
                            if (f != 0) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }

            /**
             * Noise reduction with separate luminace and color strengths.
             */
            public static class NoiseReduction implements Serializable {
                public NoiseReductionParams params;

                public static class NoiseReductionParams implements Serializable {
                    public float luminace;
                    public float color;
                }
            }

            public static class Tint implements Serializable {
                public TintParams params;

                public static class TintParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Temperature implements Serializable {
                public TemperatureParams params;

                public static class TemperatureParams implements Serializable {
                    public float intensity;
                }
            }

            /**
             * Black and white point values for the levels adjustment.
             */
            public static class Levels implements Serializable {
                public LevelsParams params;

                public static class LevelsParams implements Serializable {
                    public float blacks;
                    public float whites;
                }
            }

            public static class Shadows implements Serializable {
                public ShadowsParams params;

                public static class ShadowsParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Highlights implements Serializable {
                public HighlightsParams params;

                public static class HighlightsParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Sharpen implements Serializable {
                public SharpenParams params;

                public static class SharpenParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Clarity implements Serializable {
                public ClarityParams params;

                public static class ClarityParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Saturation implements Serializable {
                public SaturationParams params;

                public static class SaturationParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Vibrance implements Serializable {
                public VibranceParams params;

                public static class VibranceParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Contrast implements Serializable {
                public ContrastParams params;

                public static class ContrastParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Brightness implements Serializable {
                public BrightnessParams params;

                public static class BrightnessParams implements Serializable {
                    public float intensity;
                }
            }

            public static class Exposure implements Serializable {
                public ExposureParams params;

                public static class ExposureParams implements Serializable {
                    public float intensity;
                }
            }

            /**
             * Dehaze strength plus a glowBalance flag.
             */
            public static class Dehaze implements Serializable {
                public ParamsDehaze params;

                public static class ParamsDehaze implements Serializable {
                    public float intensity;
                    public boolean glowBalance;
                }
            }

            /**
             * Vignette settings: strength, colour as a string, an int scale, and feather and
             * roundness floats.
             */
            public static class Vignette implements Serializable {
                public VignetteParams params;

                public static class VignetteParams implements Serializable {
                    public float intensity;
                    public String color;
                    public int scale;
                    public float feather;
                    public float roundness;
                }
            }
        }

        /**
         * Enhance section with a single intensity value.
         */
        public static class Enhance implements Serializable {
            public EnhanceParams params;

            public static class EnhanceParams implements Serializable {
                public float intensity;
            }
        }

        /**
         * Structure section with detail and gradation values.
         */
        public static class Structure implements Serializable {
            public StructureParams params;

            public static class StructureParams implements Serializable {
                public float detail;
                public float gradation;
            }
        }

        /**
         * Scene section that refers to a scene by its int id.
         */
        public static class Scenes implements Serializable {
            public ScenesParams params;

            public static class ScenesParams implements Serializable {
                public int sceneId;
            }
        }

        /**
         * Filter section that names a filter by id, package id and name, with its strength and a
         * pro flag.
         */
        public static class Filter implements Serializable {
            public FilterParams params;

            public static class FilterParams implements Serializable {
                public int filterId;
                public float intensity;
                public int pkgId;
                public int pro;
                public String filterName;
            }
        }
    }
}
