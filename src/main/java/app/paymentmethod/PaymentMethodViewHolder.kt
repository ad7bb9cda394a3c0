/*
 * Row view holder for a payment method. It shows the item's label, loads its image with Glide over
 * a placeholder, and reports taps on the whole row to the click callback.
 */
package app.paymentmethod

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import extensions.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.lorremex.trading.databinding.AdapterItemPaymentMethodBinding

class PaymentMethodViewHolder(
    parent: ViewGroup,
    private val onClick: (PaymentMethodItem) -> Unit,
    private val binding: AdapterItemPaymentMethodBinding =
        ViewBindingInflater(AdapterItemPaymentMethodBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<PaymentMethodItem>(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Taps are ignored while the holder has no adapter position, for example while the row
            // is being removed.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onClick(adapterItem)
            }
        }
    }

    override fun onBind(item: PaymentMethodItem) {
        binding.label.text = item.text
        loadImage(item.imageUrl)
    }

    private fun loadImage(imageUrl: String?) {
        // The request is tied to the view's context. The placeholder stays visible until the image
        // loads, and a null imageUrl is passed to Glide unchanged.
        Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions())
            .placeholder(R.drawable.placeholder)
            .into(binding.image)
    }
}
