/*
 * Empty holder that CompressionPreset exposes through its Companion field.
 */
package com.zaltafen.june.core.media.compress.model;

public final class CompressionPreset$Companion {
}
