/*
 * Sorts a SortCalendar array in place into ascending order by its compareTo, using insertion sort.
 */
package com.brilalin.bizplay.collabo.comm.util;

import com.brilalin.bizplay.collabo.home.data.SortCalendar;

public class Sorting {

    public static void sortCalendars(SortCalendar[] intArr) {
        for (int i = 1; i < intArr.length; i++) {
            SortCalendar arrayElement = intArr[i];
            int j = i;
            // The strict < 0 test stops at equal elements, so equal entries keep their original
            // relative order.
            while (j > 0 && arrayElement.compareTo(intArr[j - 1]) < 0) {
                intArr[j] = intArr[j - 1];
                j--;
            }

            intArr[j] = arrayElement;
        }
    }
}
