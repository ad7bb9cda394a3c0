/*
 * Inflates a profile button layout into this frame and sends click listeners to the inflated root.
 * bind shows or hides the whole button and its badge from a ProfileViewState.
 */
package com.lorremex.trading.modules.invitefriend.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorremex.trading.databinding.ViewInviteFriendProfileButtonBinding
import extensions.ContextUtils
import invitefriend.ProfileViewState
import app.stories.args.ViewBindingInflater

class InviteFriendProfileButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is attached to this frame at construction, so the binding's views exist before
     * any bind or listener call.
     */
    private val binding = ViewBindingInflater(ViewInviteFriendProfileButtonBinding::class.java)
        .inflate(ContextUtils.layoutInflater(this.context), this, true)

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the inflated root instead of this frame, so taps are handled by the
        // root child.
        binding.root.setOnClickListener(l)
    }

    fun bind(vo: ProfileViewState) {
        // GONE, not INVISIBLE, so a hidden button takes no layout space.
        visibility = if (vo.isShown) View.VISIBLE else View.GONE
        binding.badgeView.visibility = if (vo.showIcon) View.VISIBLE else View.GONE
    }
}
