package com.brilalin.bizplay.collabo.config.adapter.item

// 설정화면 - Config 상단의 Banner 정보
data class ConfigBannerItem(var type: String = "", var imageUrl: String = "", var link: String = "")
