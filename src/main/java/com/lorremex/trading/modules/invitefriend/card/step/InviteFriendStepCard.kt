/*
 * A card for one step that reads a start icon, an end icon, a header and a description from XML
 * attributes and applies them to its inflated layout. There are no setters afterwards. Unlike the
 * info card, a missing icon leaves its view empty rather than hiding it.
 */
package com.lorremex.trading.modules.invitefriend.card.step

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.channel.layoutInflater
import resources.R
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewInviteFriendStepCardBinding

class InviteFriendStepCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Property initializers run in declaration order before the following init block, so binding
     * is ready when the attributes are applied.
     */
    private val binding: ViewInviteFriendStepCardBinding = ViewBindingInflater(ViewInviteFriendStepCardBinding::class.java).inflate(
        this.context.layoutInflater,
        this,
        true
    )

    init {
        context.obtainStyledAttributes(attrs, R.styleable.InviteFriendStepCard).apply {
            val startIcon = getDrawable(R.styleable.InviteFriendStepCard_startIcon)
            binding.startIcon.setImageDrawable(startIcon)
            val endIcon = getDrawable(R.styleable.InviteFriendStepCard_endIcon)
            binding.endIcon.setImageDrawable(endIcon)
            val header = getText(R.styleable.InviteFriendStepCard_header)
            binding.header.text = header
            val description = getText(R.styleable.InviteFriendStepCard_description)
            binding.description.text = description
            // recycle comes last, after every attribute has been read.
            recycle()
        }
    }

}
