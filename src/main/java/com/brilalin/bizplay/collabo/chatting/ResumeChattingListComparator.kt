package com.brilalin.bizplay.collabo.chatting

class ResumeChattingListComparator<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Orders page entries by integer page index, ascending; other element types fail the cast.
        return compareValues((o1 as Map.Entry<Int, ArrayList<ChattingRoomDataO>>).key, (o2 as Map.Entry<Int, ArrayList<ChattingRoomDataO>>).key)
    }
}
