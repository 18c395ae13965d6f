/*
 * Runs one action on a PlusSheetController, chosen by classId: classId 1 calls dismiss(true),
 * while 0, 2 and every other value call show(null). Each branch then returns Unit.
 */
package com.zaltafen.june.presentation

import com.zaltafen.june.presentation.plus.PlusSheetController

class JuneAppKtJuneApp5131Lambda0(val plusSheetController: PlusSheetController, val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.classId) {
            0 -> {
                plusSheetController.show(null)
                return Unit
            }
            1 -> {
                plusSheetController.dismiss(true)
                return Unit
            }
            2 -> {
                plusSheetController.show(null)
                return Unit
            }
            else -> {
                plusSheetController.show(null)
                return Unit
            }
        }
    }
}
