/*
 * Wraps two optional callbacks in a single () -> Unit that calls first, then second. For each
 * case, the variant number decides whether a callback is skipped when null or forced with !!,
 * which throws NullPointerException if it is null. Only variants 0, 2, 3 and 6 accept a null
 * first, and only 1, 2, 3 and 4 accept a null second.
 */
package com.zaltafen.june.presentation.components

// Runs two callbacks in order; the variant decides which of them may be absent.
class ChainedAction(
    private val first: (() -> Unit)?,
    private val second: (() -> Unit)?,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Any variant outside 0 to 9 reaches the else branch, which requires both callbacks.
        when (variant) {
            0 -> {
                first?.invoke()
                second!!()
            }
            1 -> {
                first!!()
                second?.invoke()
            }
            2 -> {
                first?.invoke()
                second?.invoke()
            }
            3 -> {
                first?.invoke()
                second?.invoke()
            }
            4 -> {
                first!!()
                second?.invoke()
            }
            5 -> {
                first!!()
                second!!()
            }
            6 -> {
                first?.invoke()
                second!!()
            }
            7 -> {
                first!!()
                second!!()
            }
            8 -> {
                first!!()
                second!!()
            }
            9 -> {
                first!!()
                second!!()
            }
            else -> {
                first!!()
                second!!()
            }
        }
    }
}
