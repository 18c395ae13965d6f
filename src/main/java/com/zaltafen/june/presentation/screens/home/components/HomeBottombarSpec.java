/*
 * Wraps one Compose finite animation spec in a public final field that the constructor sets once.
 */
package com.zaltafen.june.presentation.screens.home.components;

import androidx.compose.animation.core.FiniteAnimationSpec;

public final class HomeBottombarSpec {
    public final FiniteAnimationSpec spec;

    public HomeBottombarSpec(FiniteAnimationSpec spec) {
        this.spec = spec;
    }
}
