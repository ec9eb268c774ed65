/*
 * Defines a fixed set of countries with calling codes and English and Chinese names, and exposes
 * them as two lists. The popular list keeps a hand-picked order, while the all list is sorted by
 * English name.
 */
package com.elmezo.tools.qrcreator.domain.model

object CountryCodeData {
    internal val CN = Country("+86", "China", "中国")
    internal val HK = Country("+852", "Hong Kong", "香港")
    internal val MO = Country("+853", "Macau", "澳门")
    internal val TW = Country("+886", "Taiwan", "台湾")
    /**
     * US and CA both use +1, so code is not unique and cannot identify a country alone.
     */
    internal val US = Country("+1", "United States", "美国")
    internal val UK = Country("+44", "United Kingdom", "英国")
    internal val JP = Country("+81", "Japan", "日本")
    internal val KR = Country("+82", "South Korea", "韩国")
    internal val SG = Country("+65", "Singapore", "新加坡")
    internal val AU = Country("+61", "Australia", "澳大利亚")
    internal val CA = Country("+1", "Canada", "加拿大")
    internal val DE = Country("+49", "Germany", "德国")
    internal val FR = Country("+33", "France", "法国")
    internal val RU = Country("+7", "Russia", "俄罗斯")
    internal val IN = Country("+91", "India", "印度")
    internal val TH = Country("+66", "Thailand", "泰国")
    internal val MY = Country("+60", "Malaysia", "马来西亚")
    internal val ID = Country("+62", "Indonesia", "印度尼西亚")
    internal val PH = Country("+63", "Philippines", "菲律宾")
    internal val VN = Country("+84", "Vietnam", "越南")
    internal val AE = Country("+971", "UAE", "阿联酋")
    internal val SA = Country("+966", "Saudi Arabia", "沙特阿拉伯")
    internal val BR = Country("+55", "Brazil", "巴西")
    internal val MX = Country("+52", "Mexico", "墨西哥")

    /**
     * Kept in written order with CN first; a subset of the all list, sharing the same instances.
     */
    val popular: List<CountryCode> = listOf(CN, HK, MO, TW, US, UK, JP, KR, SG)
    /**
     * These vals must stay below the country declarations, or the lists would be built from nulls
     * during object initialization. sortedBy compares by code point, so UAE comes before United
     * Kingdom, since A (65) sorts below n (110).
     */
    val all: List<CountryCode> = listOf(
        CN, HK, MO, TW, US, UK, JP, KR, SG, AU, CA, DE, FR, RU, IN, TH, MY, ID, PH, VN, AE, SA, BR, MX
    ).sortedBy { it.name }

    /**
     * Data class equality compares code, name and nameZh together.
     */
    data class Country(
        override val code: String,
        override val name: String,
        override val nameZh: String
    ) : CountryCode
}
