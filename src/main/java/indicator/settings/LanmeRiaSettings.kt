package indicator.settings

data class LanmeRiaSettings(
    val fastPeriod: Int,
    val slowPeriod: Int,
    val smoothness: Int
) : IndicatorSettings {
    /**
     * Label stays LanmeRiaSettingsVO; equals and hashCode are still the generated ones.
     */
    override fun toString(): String =
        "LanmeRiaSettingsVO(fastPeriod=$fastPeriod, slowPeriod=$slowPeriod, smoothness=$smoothness)"
}
