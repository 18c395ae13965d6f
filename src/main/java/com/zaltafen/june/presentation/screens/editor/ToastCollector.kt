/*
 * Adapts a flow collector to Android toasts: each emitted value is cast to the type its classId
 * expects and shown as a short toast using the given context.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.widget.Toast
import com.zaltafen.june.presentation.screens.settings.screens.sync.`SyncEffect$ShowToast`
import kotlinx.coroutines.flow.FlowCollector

// Shows collected messages as short toasts; classId 0-2 collect plain strings, any other value collects sync effects.
class ToastCollector(private val context: Context, private val classId: Int) : FlowCollector<Any?> {
    /**
     * Toast.makeText needs a thread with a Looper, so the flow must be collected on one, typically
     * the main thread.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> 
                {
                    // The cast accepts null, but a non-string value throws ClassCastException
                    // here.
                    val message: String? = value as String?
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            1 -> 
                {
                    val message: String? = value as String?
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            2 -> 
                {
                    val message: String? = value as String?
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            else -> 
                {
                    // Any value that is not a SyncEffect$ShowToast, null included, throws
                    // ClassCastException.
                    val effect = value as `SyncEffect$ShowToast`
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
        }
    }
}
