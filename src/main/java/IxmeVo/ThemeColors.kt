/*
 * Holds every raw colour token of the theme as a constructor value, and exposes semantic roles as
 * getters that each return one token, some with a fixed alpha. Roles are computed on each read, so
 * a copy with a changed token changes every role built on it. Equality and hashing of the data
 * class cover only the tokens, which is what keying remember on this value relies on. The
 * AppThemeColors alias names the same type.
 */
package IxmeVo

import androidx.compose.ui.graphics.Color

/**
 * The app's colour tokens, each resolved from the colour resource of the same name (see appThemeColors).
 */
data class ThemeColors(
    val primaryContainer: Color,
    val primaryInvert: Color,
    val textFieldFill: Color,
    val colorBgMask: Color,
    val dtr: Color,
    val cornFlowerBlueNeutral: Color,
    val ngo: Color,
    val rif: Color,
    val banana: Color,
    val firefighterRed: Color,
    val cloudBurst: Color,
    val blumine: Color,
    val bg: Color,
    val textGray5: Color,
    val imageColor: Color,
    val iconColors: Color,
    val mineShaft: Color,
    val capeCod: Color,
    val darkCod: Color,
    val whiteAlpha25: Color,
    val mineShaftLight: Color,
    val horizon: Color,
    val veniceBlue: Color,
    val ebonyClay: Color,
    val pastelGray: Color,
    val haiti: Color,
    val shuttleGray: Color,
    val graniteGray: Color,
    val meadow: Color,
    val crimson: Color,
    val ifGreen: Color,
    val eMinus: Color,
    val prominentRed: Color,
    val granny: Color,
    val accentSky: Color,
    val merculy: Color,
    val honoluluBlue: Color,
    val lightningYellow: Color,
    val guardsmanRed: Color,
    val orioles: Color,
    val white: Color,
    val manhattan: Color,
    val accentGray: Color,
    val lead: Color,
    val codGray: Color,
    val ivoryDark: Color,
    val grayChateau: Color,
    val scorpion: Color,
    val mercury: Color,
    val taupeGray: Color,
    val luckyPoint: Color,
    val greyChateau: Color,
    val veryLightGrey: Color,
    val regentGray: Color,
    val abbey: Color,
    val tickleMe: Color,
    val icyMint: Color,
    val quartz: Color,
    val hippieBlue: Color,
    val muesli: Color,
    val goldTips: Color,
    val akaroa: Color,
    val shippCream: Color,
    val apple: Color,
    val red: Color,
    val blueshark: Color,
    val blueGem: Color,
    val blueRibbon: Color,
    val doWimmelbilder: Color,
    val nile: Color,
    val appleMoss: Color,
    val bilbao: Color,
    val shark: Color,
    val aromaWhite: Color,
    val duskyBlue: Color,
    val lynch: Color,
    val limeade: Color,
    val shades: Color,
) {
    // Roles that screens read (AppTheme.colors.surface, .textSecondary ...), each one of the tokens above.
    val background: Color get() = bg
    // Several roles share one token, so background and backgroundPrimary are the same colour, and
    // changing bg moves both.
    val backgroundPrimary: Color get() = bg
    val backgroundSecondary: Color get() = primaryContainer
    val backgroundOverlay: Color get() = colorBgMask
    val surface: Color get() = primaryContainer
    val surfaceSecondary: Color get() = textFieldFill
    val onSurface: Color get() = white
    val card: Color get() = shark
    val cardBackground: Color get() = shark
    val panel: Color get() = ebonyClay
    val bannerBackground: Color get() = cloudBurst
    val neutralBackground: Color get() = textFieldFill
    val iconBackground: Color get() = textFieldFill
    val imageBackground: Color get() = textFieldFill
    val tagBackground: Color get() = ebonyClay
    val tagText: Color get() = accentSky
    val primary: Color get() = blueRibbon
    val onPrimary: Color get() = white
    // copy(alpha = ...) replaces the alpha rather than scaling it, so blueRibbon becomes 40%
    // opaque whatever its own alpha was. A token already at 25% would end at 40%, not 10%.
    val primaryDisabled: Color get() = blueRibbon.copy(alpha = DISABLED_ALPHA)
    val onPrimaryDisabled: Color get() = white.copy(alpha = DISABLED_ALPHA)
    val buttonBackground: Color get() = blueRibbon
    val secondary: Color get() = textGray5
    val accent: Color get() = accentSky
    val onAccent: Color get() = lead
    val textAccent: Color get() = accentSky
    val borderAccent: Color get() = accentSky
    val textPrimary: Color get() = white
    val textColor: Color get() = white
    val bodyText: Color get() = merculy
    val textSecondary: Color get() = textGray5
    val hint: Color get() = shuttleGray
    val onBackgroundSecondary: Color get() = textGray5
    val onBackgroundPrimaryIcon: Color get() = white
    // Neutral roles sit on abbey, the same token as border, divider and outline, so neutral fills
    // and these strokes change together.
    val neutral: Color get() = abbey
    val onNeutral: Color get() = white
    val neutralDisabled: Color get() = abbey.copy(alpha = DISABLED_ALPHA)
    val onNeutralDisabled: Color get() = white.copy(alpha = DISABLED_ALPHA)
    val disabled: Color get() = shuttleGray
    val disabledContainer: Color get() = mineShaftLight
    val outlineDisabled: Color get() = abbey.copy(alpha = DISABLED_ALPHA)
    // Gain and loss colours come from ifGreen and eMinus, while error and badge use prominentRed,
    // so a loss and an error can be tinted differently.
    val positive: Color get() = ifGreen
    val onPositive: Color get() = white
    val negative: Color get() = eMinus
    val error: Color get() = prominentRed
    val green: Color get() = ifGreen
    val profit: Color get() = ifGreen
    val profitPositive: Color get() = ifGreen
    val profitNegative: Color get() = eMinus
    val loss: Color get() = eMinus
    // icon, iconTint, tint and iconColor all return iconColors, whereas iconPrimary and
    // iconSecondary follow the text colours white and textGray5.
    val icon: Color get() = iconColors
    val iconTint: Color get() = iconColors
    val tint: Color get() = iconColors
    val iconPrimary: Color get() = white
    val iconSecondary: Color get() = textGray5
    val iconActive: Color get() = accentSky
    val iconInactive: Color get() = shuttleGray
    val iconDisabled: Color get() = abbey
    val infoIcon: Color get() = grayChateau
    val border: Color get() = abbey
    val strokeActive: Color get() = accentSky
    val strokeInactive: Color get() = abbey
    val badge: Color get() = prominentRed
    val progress: Color get() = accentSky
    // Progress tracks use the translucent whiteAlpha25 token, the same one as track, under the
    // accentSky progress colour.
    val progressTrack: Color get() = whiteAlpha25
    val prizeAmount: Color get() = lightningYellow
    val prizeFundText: Color get() = goldTips
    val prizeIcon: Color get() = lightningYellow
    val rewardText: Color get() = white
    val rewardCaption: Color get() = textGray5
    val timerBackground: Color get() = ebonyClay
    val timerText: Color get() = white
    // The finished timer takes prominentRed at a fixed 0.2 alpha as its fill and eMinus for its
    // text. This sets the ended state apart from the standard white text on an abbey stroke.
    val timerFinishedBackground: Color get() = prominentRed.copy(alpha = 0.2f)
    val timerFinishedText: Color get() = eMinus
    val textTimerStandard: Color get() = white
    val textTimerEnded: Color get() = eMinus
    val strokeTimerStandard: Color get() = abbey
    val strokeTimerEnded: Color get() = eMinus
    val avatarBackground: Color get() = textFieldFill
    val avatarIcon: Color get() = textGray5
    val boxBackground: Color get() = textFieldFill
    val inputContainer: Color get() = textFieldFill
    val panelBackground: Color get() = ebonyClay
    val panelTitle: Color get() = textGray5
    val panelValue: Color get() = white
    val panelDisabled: Color get() = shuttleGray
    // Labels of a choice among options (the app icons): the chosen one, one that can be chosen, one locked.
    val selectedText: Color get() = white
    // enabledText and disabledText match textSecondary and textTertiary, so a choosable label
    // reads like secondary text and a locked one like tertiary text.
    val enabledText: Color get() = textGray5
    val disabledText: Color get() = shuttleGray
    val divider: Color get() = abbey
    val outline: Color get() = abbey
    val track: Color get() = whiteAlpha25
    val iconColor: Color get() = iconColors
    val label: Color get() = textGray5
    val labelText: Color get() = textGray5
    val focusedLabel: Color get() = accentSky
    val unfocusedLabel: Color get() = textGray5
    val errorLabel: Color get() = prominentRed
    val secondaryText: Color get() = textGray5
    val textTertiary: Color get() = shuttleGray
    val textOnImage: Color get() = white
    val timer: Color get() = white
    // Difficulty levels of market benefits.
    val easy: Color get() = ifGreen
    // Each level maps to a status colour: easy to the profit green ifGreen, medium to the prize
    // yellow lightningYellow, and advanced to the loss colour eMinus.
    val medium: Color get() = lightningYellow
    val advanced: Color get() = eMinus

    // Private to the class, so the 0.4 alpha of the five Disabled roles that fade a token
    // (primary, onPrimary, neutral, onNeutral, outline) can only be changed here.
    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}

/**
 * A typealias, not a new type: AppThemeColors and ThemeColors are interchangeable everywhere,
 * including as the return type of rememberAppThemeColors.
 */
typealias AppThemeColors = ThemeColors

/** Colour of ordinary text on the app's dark surfaces. */
fun ThemeColors.primaryText(): Color = white
