/*
 * Pairs each level with a Chinese label and an integer from 0 to 3.
 */
package com.elmezo.tools.qrcreator.domain.model

enum class ErrorCorrectionLevel(val displayName: String, val level: Int) {
    LOW("低 (7%)", 0),
    MEDIUM("中 (15%)", 1),
    QUARTILE("较高 (25%)", 2),
    HIGH("高 (30%)", 3)
}
