// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): wraps a local photo file.
package com.snap.creativekit.media;

import com.snap.creativekit.exceptions.SnapMediaSizeException;

import java.io.File;

public class SnapMediaFactory {
    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        return new SnapPhotoFile(file);
    }
}
