package com.brilalin.bizplay.collabo.content.template.task

/**
 * Each item kind maps to a string code "0" to "2", read through getType.
 */
enum class SubTaskItemTypeEnum(private val type:String) {
    SUB_TASK_ITEM("0"), //서브태스크 아이템
    SUB_TASK_TITLE_ITEM("1"), //서브태스크 그룹  타이틀 아이템
    SUB_TASK_ADD_ITEM("2"); //  추가하기 아이템

    fun getType():String{
        return type
    }
}
