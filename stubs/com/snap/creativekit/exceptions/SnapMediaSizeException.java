// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): a media file too large to share.
package com.snap.creativekit.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
