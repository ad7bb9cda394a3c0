/*
 * Shows a button that deletes all drawing tools of one asset. newInstance stores the asset id in
 * the arguments Bundle, and assetId reads it back lazily, on the first click. Clicks go to the
 * presenter, which TradingGraph injects in onAttach; since onAttach runs before onViewCreated, the
 * presenter is set before the listener exists.
 */
package com.lorremex.trading.modules.trading.drawing.deletion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import app.trading.di.TradingGraph
import android.content.Context
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentDrawingToolsDeletionBinding as ViewBindingHolder
import java.io.Serializable
import kotlin.reflect.KClass

class DrawingToolsDeletionFragment : Fragment(R.layout.fragment_drawing_tools_deletion) {

    /**
     * Binds the generated binding class to the view that Fragment inflates from the layout id
     * passed to its constructor.
     */
    private val binding: ViewBindingHolder by FragmentViewBindingProperty(ViewBindingInflater(ViewBindingHolder::class.java)::bind)

    // Reads the asset id argument, picking the Bundle getter by the argument's type
    private val assetId: Int by lazy {
        val key = ARG_ASSET_ID
        val args = arguments
        var value: Int? = null
        if (args != null && args.containsKey(key)) {
            // argClass is fixed to Int::class, so the when resolves to getInt, and the cast to
            // Int? holds.
            val argClass: KClass<*> = Int::class
            value = when (argClass) {
                Boolean::class -> args.getBoolean(key)
                Double::class -> args.getDouble(key)
                Float::class -> args.getFloat(key)
                Int::class -> args.getInt(key)
                Long::class -> args.getLong(key)
                Bundle::class -> args.getBundle(key)
                String::class -> args.getString(key)
                CharSequence::class -> args.getCharSequence(key)
                List::class -> if (Build.VERSION.SDK_INT < 33) {
                    args.getSerializable(key)
                } else {
                    args.getSerializable(key, Serializable::class.java)
                }
                else -> when {
                    Serializable::class.java.isAssignableFrom(Int::class.javaObjectType) ->
                        if (Build.VERSION.SDK_INT < 33) {
                            args.getSerializable(key)
                        } else {
                            args.getSerializable(key, Serializable::class.java)
                        }
                    Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType) ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(key, Parcelable::class.java)
                        } else {
                            args.getParcelable<Parcelable>(key)
                        }
                    else -> error("Unsupported arg class ${Int::class}")
                }
            } as Int?
        }
        // Throws IllegalStateException "Missing arg asset_id" on first access, which here is the
        // first button click, not when the fragment is created.
        value ?: error("Missing arg $key")
    }

    /**
     * Access before injection throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: DrawingToolsDeletionPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TradingGraph.get(context).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every click passes the same lazily resolved assetId.
        binding.deleteButton.setOnClickListener { presenter.deleteDrawingTools(assetId) }
    }

    companion object {
        private const val ARG_ASSET_ID = "asset_id"

        /**
         * For example, newInstance(42) stores 42 under "asset_id", and assetId later returns 42.
         */
        fun newInstance(assetId: Int): DrawingToolsDeletionFragment = DrawingToolsDeletionFragment().apply {
            arguments = Bundle().apply { putInt(ARG_ASSET_ID, assetId) }
        }
    }
}
