/*
 * Describes a filter pack whose rows are DoubleFilters. Besides the BaseArtInfo picture paths,
 * each row names a matting script, an invert script, a default strength and a LUT size, all kept
 * as strings, so callers parse the numbers themselves. Every row reports TYPE_ITEM and has no
 * child list. getItemType tells content rows (1) apart from DoubleFilterDivider rows (2); the
 * divider class differs only in that value. parseScript turns a script stream into text and always
 * closes the stream it was given.
 */
package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.utils.FotorIOUtils;

import java.io.InputStream;
import java.util.List;

public class DoubleFiltersPackInfo extends ArtPackInfo<DoubleFiltersPackInfo.DoubleFilters> {

    /**
     * A row's pack id, scripts and settings, read through plain getters and setters.
     */
    public static class DoubleFilters extends BaseArtInfo {
        public static final int TYPE_CONTENT = 1;
        /**
         * 1 << 1 is 2, one more than TYPE_CONTENT.
         */
        public static final int TYPE_DIVIDER = 1 << 1;

        public PackDataSource.FeaturePluginHandle pluginRef;
        // iconPath, previewPath, originalPath, isPro, title and theme are held by BaseArtInfo.
        public String resName;
        /**
         * These two hold script file names; their text is read later through parseScript.
         */
        public String matting_algorithm_file;
        public String invert_algorithm_file;
        /**
         * Kept as text, so each caller converts it to a number.
         */
        public String default_strength;
        /** Size of the pack's LUT (DoubleFiltersConfig.DoubleFiltersItem.getSize()), for the lutSize scripts. */
        public String size;

        public String getDefault_strength() {
            return default_strength;
        }

        public String getInvert_algorithm_file() {
            return invert_algorithm_file;
        }

        public String getMatting_algorithm_file() {
            return matting_algorithm_file;
        }

        @Override
        public long getPackID() {
            // Throws NullPointerException when pluginRef was never assigned.
            return pluginRef.getPackId();
        }

        public String getResName() {
            return resName;
        }

        @Override
        public int getType() {
            return TYPE_ITEM;
        }

        @Override
        public List<? extends ExpandData> getItemList() {
            // A row has no children. This returns null rather than an empty list, so callers must
            // check for null.
            return null;
        }

        /**
         * The base row is content; only the divider subclass overrides this.
         */
        public int getItemType() {
            return TYPE_CONTENT;
        }

        /**
         * Returns the whole stream as text. It returns an empty string when the stream is null or
         * reading throws, because the exception is swallowed and script keeps its start value.
         */
        public String parseScript(InputStream scriptStream) {
            String script = "";
            try {
                if (scriptStream != null) {
                    script = FotorIOUtils.inputStreamToString(scriptStream);
                }
            } catch (Exception e) {
            } finally {
                // Runs on success and on failure, so a non-null stream is closed either way and
                // cannot be read again.
                if (scriptStream != null) {
                    FotorIOUtils.closeSilently(scriptStream);
                }
            }
            return script;
        }

        public void setDefault_strength(String default_strength) {
            this.default_strength = default_strength;
        }

        public void setInvert_algorithm_file(String invert_algorithm_file) {
            this.invert_algorithm_file = invert_algorithm_file;
        }

        public void setMatting_algorithm_file(String matting_algorithm_file) {
            this.matting_algorithm_file = matting_algorithm_file;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        @Override
        public String toString() {
            return "DoubleFilters{" +
                    "pluginRef=" + pluginRef +
                    ", iconPath='" + iconPath + '\'' +
                    ", previewPath='" + previewPath + '\'' +
                    ", originalPath='" + originalPath + '\'' +
                    ", resName='" + resName + '\'' +
                    ", matting_algorithm_file='" + matting_algorithm_file + '\'' +
                    ", invert_algorithm_file='" + invert_algorithm_file + '\'' +
                    ", default_strength='" + default_strength + '\'' +
                    '}';
        }
    }

    /**
     * A list separator row that reuses all fields and changes only its item type to 2.
     */
    public static class DoubleFilterDivider extends DoubleFilters {
        @Override
        public int getItemType() {
            return TYPE_DIVIDER;
        }
    }
}
