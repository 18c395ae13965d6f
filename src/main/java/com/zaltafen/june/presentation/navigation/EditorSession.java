/*
 * Bundles an editor route with the ViewModelStore and EditorVM created for it, so these three stay
 * together for one editor screen.
 */
package com.zaltafen.june.presentation.navigation;

import androidx.lifecycle.ViewModelStore;

import com.zaltafen.june.presentation.screens.editor.EditorVM;

public final class EditorSession {
    public final Route.Editor route;
    public final ViewModelStore viewModelStore;
    public final EditorVM viewModel;

    public EditorSession(Route.Editor editor, ViewModelStore viewModelStore, EditorVM editorVM) {
        this.route = editor;
        this.viewModelStore = viewModelStore;
        this.viewModel = editorVM;
    }
}
