package localization

import android.content.Context
import androidx.annotation.StringRes
import com.lorremex.trading.R

/** A fixed label of a screen: a string resource, read in the context's locale when shown. */
class Label(@StringRes val resId: Int) {

    fun resolve(context: Context): String = context.getString(resId)
}

/** The fixed labels that views set on themselves. */
object Labels {

    val additionalPrizes = Label(R.string.championship_additional_prizes)
}
