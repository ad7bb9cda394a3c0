/*
 * A custom FrameLayout card that inflates its layout into itself and fills in a header icon, an
 * end icon, a description and a button label from its XML attributes. The header text and the
 * button click listener can only be set from code afterwards. When the end icon or button text
 * attribute is absent, that view is hidden instead of being left empty.
 */
package com.lorremex.trading.modules.invitefriend.card.info

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.channel.layoutInflater
import resources.R
import app.ui.textview.setCompoundDrawables
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewInviteFriendInfoCardBinding

class InviteFriendInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewInviteFriendInfoCardBinding

    init {
        // Passing true for attachToRoot adds the inflated layout as a child of this card, so no
        // separate addView call is needed.
        binding = ViewBindingInflater(ViewInviteFriendInfoCardBinding::class.java)
            .inflate(this.context.layoutInflater, this, true)

        // If attrs is null, every getter returns null, so the end icon and the button stay hidden
        // and the description stays empty.
        context.obtainStyledAttributes(attrs, R.styleable.InviteFriendInfoCard).apply {
            val startIcon = getDrawable(R.styleable.InviteFriendInfoCard_startIcon)
            binding.header.setCompoundDrawables(startIcon)

            val endIcon = getDrawable(R.styleable.InviteFriendInfoCard_endIcon)
            binding.endIcon.setImageDrawable(endIcon)
            binding.endIcon.isVisible = endIcon != null

            val description = getText(R.styleable.InviteFriendInfoCard_description)
            binding.description.text = description

            val buttonText = getText(R.styleable.InviteFriendInfoCard_buttonText)
            binding.button.text = buttonText
            binding.button.isVisible = buttonText != null

            // The values must all be read before recycle, because the TypedArray goes back to the
            // pool and cannot be used afterwards.
            recycle()
        }
    }

    /**
     * No attribute exists for the header text, so callers have to supply it here.
     */
    fun setHeaderText(text: CharSequence) {
        binding.header.text = text
    }

    fun setOnButtonClickListener(listener: OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

}
