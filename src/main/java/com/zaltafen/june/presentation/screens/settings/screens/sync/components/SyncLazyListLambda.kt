package com.zaltafen.june.presentation.screens.settings.screens.sync.components
