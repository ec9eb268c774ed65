package com.elmezo.tools.qrcreator.presentation.viewmodel

import android.graphics.Color

/**
 * 设置页面UI状态
 */
data class SettingsUiState(
    /** 二维码前景色 */
    val foregroundColor: Int = Color.BLACK,
    
    /** 二维码背景色 */
    val backgroundColor: Int = Color.WHITE,
    
    /** Logo Uri */
    val logoUri: String? = null,
    
    /** 背景图Uri */
    val backgroundImageUri: String? = null,
    
    /** Logo大小比例 */
    val logoSizeRatio: Float = 0.22f,
    
    /** 选中的语言 */
    val selectedLanguage: String = "zh",

    /** 是否正在加载设置 */
    val isLoading: Boolean = true,
    
    /** 错误信息 */
    val error: String? = null
)
