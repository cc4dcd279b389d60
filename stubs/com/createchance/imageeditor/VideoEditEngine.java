// Stand-in for ImageEditor's video editing engine: the GL renderer is not in this build, so clips and filters are only recorded and saving reports a failure.
package com.createchance.imageeditor;

import android.content.Context;

import com.createchance.imageeditor.filters.BaseFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditEngine {
    private static final VideoEditEngine INSTANCE = new VideoEditEngine();

    private final List<String> videos = new ArrayList<>();
    private final List<BaseFilter> filters = new ArrayList<>();
    private IEPreviewView previewView;

    public static VideoEditEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** Appends a clip of the given length in ms. */
    public void addVideo(String path, long durationMs) {
        videos.add(path);
    }

    public void prepare() {
    }

    public void setPreviewView(IEPreviewView previewView) {
        this.previewView = previewView;
    }

    /** Applies a filter to clip index between start and end (ms). */
    public void addFilter(int clipIndex, BaseFilter filter, long startMs, long endMs, boolean loop) {
        filters.add(filter);
    }

    /** Renders the clips into outputFile; without the renderer this always ends in onSaveFailed. */
    public void saveVideo(int width, int height, int rotation, File outputFile, String audioPath, int quality,
                          VideoSaveListener listener) {
        if (listener != null) {
            listener.onSaveFailed();
        }
    }

    /** Drops the clips and filters of the current edit. */
    public void stop() {
        videos.clear();
        filters.clear();
        previewView = null;
    }
}
