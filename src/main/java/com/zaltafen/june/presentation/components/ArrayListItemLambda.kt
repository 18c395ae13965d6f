/*
 * Wraps a list as a one-argument function that reads the element at a numeric index, then returns
 * null for every kind.
 */
package com.zaltafen.june.presentation.components

class ArrayListItemLambda(
    private val items: ArrayList<*>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        when (kind) {
            0 -> items.get((index as Number).toInt())
            1 -> items.get((index as Number).toInt())
            else -> items.get((index as Number).toInt())
        }
        return null
    }
}
