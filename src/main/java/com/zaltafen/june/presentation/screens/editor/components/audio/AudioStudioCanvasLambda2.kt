package com.zaltafen.june.presentation.screens.editor.components.audio
