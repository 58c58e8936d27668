package com.brilalin.bizplay.collabo.config.adapter.item

// 설정화면 - Tab 화면의 Button Navigation 정보
data class MenuItem(var title: String, var icon: Int)
