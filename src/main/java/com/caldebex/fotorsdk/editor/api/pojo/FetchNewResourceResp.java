/*
 * Reply of fetchNewResources: data holds an effect list of packages, and each package lists its
 * effects (cover, title, class id, default strength) plus download and preview URLs. The getters
 * return fields as parsed, so any absent list or URL reads as null.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.Serializable;
import java.util.List;

public final class FetchNewResourceResp implements INonProguard {
    private Resp data;

    public final Resp getData() {
        return data;
    }

    public final void setData(Resp resp) {
        data = resp;
    }

    public static final class Resp implements INonProguard {
        private List<Package> effect;

        public final List<Package> getEffect() {
            return effect;
        }

        public final void setEffect(List<Package> effectPackages) {
            effect = effectPackages;
        }

        /**
         * Package and EffectInfo are Serializable, so they can travel in Intents or Bundles; the
         * outer wrappers are not.
         */
        public static final class Package implements Serializable {
            private int id;
            private int isPro;
            private List<EffectInfo> classes;
            private String sceneColor;
            private String downloadUrl;
            private String previewDownloadUrl;
            private int tid;

            public final List<EffectInfo> getClasses() {
                return classes;
            }

            public final String getDownloadUrl() {
                return downloadUrl;
            }

            public final int getId() {
                return id;
            }

            /**
             * tid wins when positive, otherwise id: tid 3 with id 7 gives 3, and tid 0 or negative
             * with id 7 gives 7.
             */
            public final int getPackageId() {
                return (tid <= 0 ? id : tid);
            }

            public final String getPreviewDownloadUrl() {
                return previewDownloadUrl;
            }

            public final String getSceneColor() {
                return sceneColor;
            }

            public final int isPro() {
                return isPro;
            }

            public static final class EffectInfo implements Serializable {
                private String cover;
                private String title;
                private int classId;
                /**
                 * Starts at 1.0, so an effect whose data sets no strength keeps 1.0 when the
                 * object is built through its constructor.
                 */
                private float defaultStrength = 1.0f;

                public final int getClassId() {
                    return classId;
                }

                public final String getCover() {
                    return cover;
                }

                public final float getDefaultStrength() {
                    return defaultStrength;
                }

                public final String getTitle() {
                    return title;
                }
            }
        }
    }
}
