/*
 * Fixed lookup from iPhone hardware identifiers to marketing names, built once when the class
 * loads. An identifier that is not listed, such as any other Apple device, gets null from Map.get.
 */
package com.zaltafen.june.core.media.exif;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Maps Apple iPhone identifiers (e.g. "iPhone14,2") to human-readable model names
 * (e.g. "iPhone 13 Pro"). The mapping is bundled with the app.
 */
public abstract class AppleDeviceMap {
    /**
     * Keys match exactly, case and comma included. For example, "iPhone14,2" gives "iPhone 13
     * Pro", while "iphone14,2" or "iPhone14, 2" gives null.
     */
    public static final Map<String, String> APPLE_MODEL_MAP;

    static {
        // The number before the comma does not follow the marketing generation. For example,
        // iPhone14,x covers the iPhone 13 models, the 3rd-generation SE and the iPhone 14 and 14
        // Plus, so names can only be read from this table and not worked out arithmetically.
        Pair[] pairs = new Pair[] {
            new Pair("iPhone12,1", "iPhone 11"),
            new Pair("iPhone12,3", "iPhone 11 Pro"),
            new Pair("iPhone12,5", "iPhone 11 Pro Max"),
            new Pair("iPhone12,8", "iPhone SE (2nd generation)"),
            new Pair("iPhone13,1", "iPhone 12 mini"),
            new Pair("iPhone13,2", "iPhone 12"),
            new Pair("iPhone13,3", "iPhone 12 Pro"),
            new Pair("iPhone13,4", "iPhone 12 Pro Max"),
            new Pair("iPhone14,2", "iPhone 13 Pro"),
            new Pair("iPhone14,3", "iPhone 13 Pro Max"),
            new Pair("iPhone14,4", "iPhone 13 mini"),
            new Pair("iPhone14,5", "iPhone 13"),
            new Pair("iPhone14,6", "iPhone SE (3rd generation)"),
            new Pair("iPhone14,7", "iPhone 14"),
            new Pair("iPhone14,8", "iPhone 14 Plus"),
            new Pair("iPhone15,2", "iPhone 14 Pro"),
            new Pair("iPhone15,3", "iPhone 14 Pro Max"),
            new Pair("iPhone15,4", "iPhone 15"),
            new Pair("iPhone15,5", "iPhone 15 Plus"),
            new Pair("iPhone16,1", "iPhone 15 Pro"),
            new Pair("iPhone16,2", "iPhone 15 Pro Max"),
            new Pair("iPhone17,1", "iPhone 16 Pro"),
            new Pair("iPhone17,2", "iPhone 16 Pro Max"),
            new Pair("iPhone17,3", "iPhone 16"),
            new Pair("iPhone17,4", "iPhone 16 Plus"),
            new Pair("iPhone18,1", "iPhone 17 Pro"),
            new Pair("iPhone18,2", "iPhone 17 Pro Max"),
            new Pair("iPhone18,3", "iPhone 17"),
            new Pair("iPhone18,4", "iPhone 17 Plus"),
            new Pair("iPhone19,1", "iPhone 18 Pro"),
            new Pair("iPhone19,2", "iPhone 18 Pro Max")
        };
        // Pairs are inserted in array order, so a repeated key would keep the later name. Every
        // key here is distinct.
        APPLE_MODEL_MAP = MapsKt.mapOf(pairs);
    }
}
