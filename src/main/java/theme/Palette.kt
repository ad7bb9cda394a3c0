package theme

import com.lorremex.trading.R

/** Written because no file holds it: the colours of a choice card (the sign-up's currencies), chosen or not. */
object Palette {
    val selectedBackground: Int = R.color.selector_item_selected_background
    val unselectedBackground: Int = R.color.selector_item_background
    val unselectedStroke: Int = R.color.selector_item_stroke
    val selectedText: Int = R.color.choice_card_selected_text
    val unselectedText: Int = R.color.choice_card_unselected_text
}
