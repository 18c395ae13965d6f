/*
 * Lets the embedded map keep its drags: on press and move it asks the parent not to intercept
 * touches, and on release or cancel it lifts that request.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.view.MotionEvent
import android.view.View

/**
 * Prevents scroll container from intercepting touches for the embedded map.
 */
class ParentDisallowTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event unconsumed, so the map view still handles it itself.
        return false
    }
}
