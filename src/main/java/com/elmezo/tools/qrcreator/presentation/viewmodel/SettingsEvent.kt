package com.elmezo.tools.qrcreator.presentation.viewmodel

/**
 * 设置页面事件
 */
sealed class SettingsEvent {
    /** 更新前景色 */
    data class UpdateForegroundColor(val color: Int) : SettingsEvent()
    
    /** 更新背景色 */
    data class UpdateBackgroundColor(val color: Int) : SettingsEvent()
    
    /** 更新Logo */
    data class UpdateLogo(val uri: String?) : SettingsEvent()
    
    /** 清除Logo */
    object ClearLogo : SettingsEvent()
    
    /** 更新背景图 */
    data class UpdateBackgroundImage(val uri: String?) : SettingsEvent()
    
    /** 清除背景图 */
    object ClearBackground : SettingsEvent()
    
    /** 更新Logo大小 */
    data class UpdateLogoSize(val ratio: Float) : SettingsEvent()
    
    /** 更新语言 */
    data class UpdateLanguage(val languageCode: String) : SettingsEvent()
    
    /** 重置为默认设置 */
    object ResetToDefaults : SettingsEvent()
    
    /** 清除错误 */
    object ClearError : SettingsEvent()
}
