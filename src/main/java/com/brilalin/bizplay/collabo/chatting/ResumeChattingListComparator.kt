/*
 * Comparator that casts both operands to map entries keyed by an Int page index and orders them by
 * ascending key; elements of any other type throw ClassCastException.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM

class ResumeChattingListComparator<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Map.Entry<Int, ArrayList<CHAT_LIST_ITEM>>).key, (o2 as Map.Entry<Int, ArrayList<CHAT_LIST_ITEM>>).key)
    }
}
