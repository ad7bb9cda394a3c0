package chartannotations

import android.content.Context
import android.view.LayoutInflater
import com.scichart.charting.visuals.annotations.CustomAnnotation

/** An annotation whose content is a layout inflated into it. */
open class ContentAnnotation(context: Context) : CustomAnnotation(context) {
    fun setContentId(layoutRes: Int) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, this, false)
    }
}
