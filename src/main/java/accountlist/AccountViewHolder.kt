/*
 * Inflates one account row and binds an account's name, value, background and action button to it.
 * The click listeners are set once in init and read bindingAdapterPosition when the click happens,
 * so a recycled holder reports the item it shows at that moment.
 */
package accountlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountVO
import app.accounts.AccountsItemType
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import app.ui.textview.ButtonStyler
import app.ui.textview.RotationAnimator
import com.lorremex.trading.databinding.AdapterItemAccountBinding

class AccountViewHolder(
    parent: ViewGroup,
    onItemClick: (position: Int) -> Unit,
    onActionClick: (position: Int) -> Unit,
    private val binding: AdapterItemAccountBinding = ViewBindingInflater(AdapterItemAccountBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
        binding.accountAction.setOnClickListener {
            onActionClick(bindingAdapterPosition)
            // The rotation runs after the callback on every action click, whatever the callback
            // does.
            RotationAnimator.animateRotation(binding.accountAction).start()
        }
    }

    fun bind(vo: AccountVO) {
        binding.apply {
            accountBalance.setLabelText(vo.name)
            accountBalance.setContentText(vo.value)
            binding.root.setBackgroundResource(vo.background)
            accountAction.setImageResource(vo.action.icon)
            ButtonStyler.applyTint(accountAction, vo.action.iconTintRes)
            // A NO_ACTION type hides the button with GONE so it takes no space, and any other type
            // shows it. Both cases are set here because holders are reused.
            accountAction.visibility =
                if (vo.action.type != AccountsItemType.NO_ACTION) View.VISIBLE else View.GONE
        }
    }
}
