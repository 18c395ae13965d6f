package com.zaltafen.june.core.domain.preferences;

import com.zaltafen.june.core.domain.model.FontVariationConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * App font settings. Getters are flows of the stored values (Kotlin callers read getX() as
 * property x); the Continuation methods are suspend setters in Kotlin.
 */
public interface FontPreferences {
    /** Name of the app font; "Google Sans Flex" when unset. */
    Flow<String> getAppFont();

    /** Variable-font axes of the app font; FontVariationConfig.DEFAULT when unset or unreadable. */
    Flow<FontVariationConfig> getAppFontVariation();

    Object setAppFont(String fontName, Continuation<? super Unit> $completion);

    /** A null config removes the key, so the default applies. */
    Object setAppFontVariation(FontVariationConfig config, Continuation<? super Unit> $completion);
}
