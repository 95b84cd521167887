/*
 * An immutable pair of byte counts. The fraction done is progress divided by totalLength, so
 * callers must guard against a total of zero.
 */
package io.heart.upload;

/**
 * How far a transfer has come: bytes done of the total.
 */
public class ProgressModel {

    private final long progress;
    private final long totalLength;

    public ProgressModel(long progress, long totalLength) {
        this.progress = progress;
        this.totalLength = totalLength;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalLength() {
        return totalLength;
    }
}
