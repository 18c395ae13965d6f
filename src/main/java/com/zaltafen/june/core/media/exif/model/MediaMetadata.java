package com.zaltafen.june.core.media.exif.model;

public interface MediaMetadata {
    String getFileName();

    String getFilePath();

    /**
     * Boxed, so implementations may return null, unlike the primitive getFileSizeBytes.
     */
    Long getDateTakenMillis();

    String getDateTaken();

    long getFileSizeBytes();

    String getFileSizeFormatted();

    boolean isBackedUp();
}
