/*
 * Shows the card statuses as a list and passes taps on the list to an injected
 * StatusDescriptionPresenter by position. The view binding comes from the bindingReference
 * function, and the CellAdapter lives as long as the fragment object. In onViewCreated the
 * fragment attaches the presenter and then puts the adapter on the RecyclerView, and onDestroyView
 * takes it off again. The presenter fills the adapter through showStatuses, and each tapped row
 * goes back to the presenter's clickDescription. A push-type flag from createInstance is stored in
 * the arguments and read lazily.
 */
package com.lorremex.trading.modules.statuses.description

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import bindingutils.BindingUtils
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentStatusDescriptionBinding
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass

class StatusDescriptionFragment(
    private val bindingReference: (Fragment) -> ViewBinding = BindingUtils::bind,
) : Fragment(R.layout.fragment_status_description), Injectable {

    companion object {
        const val KEY_INDEX = "KEY_INDEX"

        /**
         * Function for creating StatusDescriptionFragment.
         * @param   isPushType      List contains [true] or [false] (independently number of elements).
         * @return                  Instance of [StatusDescriptionFragment].
         */
        fun createInstance(vararg isPushType: Boolean): StatusDescriptionFragment =
            StatusDescriptionFragment().apply {
                // With no flags passed, arguments stay null, so reading isPushType later makes
                // requireArguments throw.
                if (isPushType.isNotEmpty()) {
                    arguments = Bundle().apply {
                        // All flags go under one key, so only the last one stays:
                        // createInstance(true, false) stores false.
                        isPushType.forEach {
                            putBoolean(KEY_INDEX, it)
                        }
                    }
                }
            }
    }

    @Inject
    lateinit var presenter: StatusDescriptionPresenter

    /**
     * bindingReference must return a FragmentStatusDescriptionBinding, or this cast throws
     * ClassCastException.
     */
    private val binding: FragmentStatusDescriptionBinding by viewBinding(
        { bindingReference(it) as FragmentStatusDescriptionBinding }
    )

    /**
     * The adapter outlives each view, so its click callback only forwards the tapped position to
     * the presenter.
     */
    private val adapter = CellAdapter(
        ::clickDescription
    )

    /**
     * This is worked out once, on first access, and needs arguments to be set by then.
     */
    private val isPushType: Boolean by lazy {
        val key = KEY_INDEX
        val default: Boolean? = false
        val bundle = requireArguments()
        // The bundle getter is chosen by the class of the argument.
        val argClass: KClass<*> = Boolean::class
        val value: Any? = when (argClass) {
            // getBoolean returns false for an absent key, so value is not null here.
            Boolean::class -> bundle.getBoolean(key)
            Double::class -> bundle.getDouble(key)
            Float::class -> bundle.getFloat(key)
            Int::class -> bundle.getInt(key)
            Long::class -> bundle.getLong(key)
            Bundle::class -> bundle.getBundle(key)
            String::class -> bundle.getString(key)
            CharSequence::class -> bundle.getCharSequence(key)
            List::class -> if (Build.VERSION.SDK_INT < 33) {
                bundle.getSerializable(key) as? Serializable
            } else {
                bundle.getSerializable(key, Serializable::class.java)
            }
            else -> when {
                !Serializable::class.java.isAssignableFrom(Boolean::class.javaObjectType) -> {
                    check(Parcelable::class.java.isAssignableFrom(Boolean::class.javaObjectType)) {
                        "Unsupported arg class $argClass"
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    }
                }
                Build.VERSION.SDK_INT < 33 -> bundle.getSerializable(key) as? Serializable
                else -> bundle.getSerializable(key, Serializable::class.java)
            }
        }
        (value as Boolean?) ?: default ?: error("Missing arg $key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first lets the presenter submit the status list to the adapter before the
        // adapter is placed on the list view.
        attachPresenter(presenter)
        binding.recyclerDescription.adapter = adapter
    }

    override fun onDestroyView() {
        // The view is destroyed while the adapter lives on, so the RecyclerView's reference to it
        // is cleared first.
        binding.recyclerDescription.adapter = null
        super.onDestroyView()
    }

    private fun clickDescription(position: Int) {
        presenter.clickDescription(position)
    }

    /**
     * This can run before the adapter is set on the RecyclerView, because the adapter is a field.
     */
    fun showStatuses(statuses: List<CardStatusType>) {
        adapter.submitList(statuses)
    }
}
