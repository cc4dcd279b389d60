// Stand-in for Snap Creative Kit (a sharing service not on Maven Central): content to send.
package com.snap.creativekit.models;

public abstract class SnapContent {
}
