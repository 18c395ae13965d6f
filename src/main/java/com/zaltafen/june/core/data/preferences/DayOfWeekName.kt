/*
 * Maps a DayOfWeek to its upper-case enum constant name, e.g. MONDAY.
 */
package com.zaltafen.june.core.data.preferences

import java.time.DayOfWeek

object  DayOfWeekName :(DayOfWeek)-> String{
        override fun invoke(week: DayOfWeek): String {
            return week.name
        }

}
