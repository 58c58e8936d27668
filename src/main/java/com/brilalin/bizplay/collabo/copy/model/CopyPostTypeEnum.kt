package com.brilalin.bizplay.collabo.copy.model

/**
 * 복사할 내용의 종류를 구분할 수 있는 enum
 * */
enum class CopyPostTypeEnum {
    POST, // 포스트
    EDITOR, // 문서 에디터
    TASK, // 업무
    SCHEDULE, // 일정
    TODO // 할일
}
