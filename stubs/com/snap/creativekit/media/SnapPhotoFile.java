// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): a photo file to share.
package com.snap.creativekit.media;

import java.io.File;

public class SnapPhotoFile {
    private final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }

}
