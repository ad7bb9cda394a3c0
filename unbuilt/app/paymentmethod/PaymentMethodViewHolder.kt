package app.paymentmethod

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingFactory
import app.ui.recycler.getContext2
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.res.PredictionScreenState
import com.bumptech.glide.Glide
import com.lorremex.trading.databinding.AdapterItemPaymentMethodBinding

class PaymentMethodViewHolder(
    parent: ViewGroup,
    private val onClick: (PaymentMethodItem) -> Unit,
    private val binding: AdapterItemPaymentMethodBinding =
        ViewBindingFactory(AdapterItemPaymentMethodBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<PaymentMethodItem>(binding.root) {

    init {
        // Registered once per holder rather than on each bind.
        binding.root.setOnClickListener {
            // NO_POSITION means the holder has no adapter position, so the click is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onClick(item)
            }
        }
    }

    override fun bind(item: PaymentMethodItem) {
        binding.label.text = item.text
        loadImage(item.imageUrl)
    }

    private fun loadImage(imageUrl: String?) {
        // Glide cancels the earlier load into this view on rebind, and a null imageUrl leaves the
        // placeholder.
        Glide.with(getContext2())
            .load(imageUrl)
            .apply(PredictionScreenState())
            .placeholder(ResourceIds4.placeholder)
            .into(binding.image)
    }
}
