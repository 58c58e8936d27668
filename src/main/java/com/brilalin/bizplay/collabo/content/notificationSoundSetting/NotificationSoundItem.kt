/*
 * One selectable notification sound row; isClick decides whether its radio button is checked.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

data class NotificationSoundItem(
    var fileName : String,          // 파일명
    var soundName : String,         // file 별칭
    var fileId : Int,
    var isClick : Boolean = false
)
