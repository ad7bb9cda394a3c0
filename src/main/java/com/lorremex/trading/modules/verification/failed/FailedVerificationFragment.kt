/*
 * Shows a failed-verification screen whose header text comes from the PromptKind in the fragment
 * arguments, and whose retry button calls the presenter from AccountGraph. newInstance is the only
 * code shown that stores that PromptKind, and it does so with putSerializable. promptKindArgument
 * reads the value back lazily, so the first read happens in onViewCreated. A fragment created
 * without that argument throws there, because the default is null.
 */
package com.lorremex.trading.modules.verification.failed

import android.os.Build
import android.os.Bundle
import android.view.View
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentFailedVerificationBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import app.security.prompt.PromptKind
import java.io.Serializable
import kotlin.reflect.KClass

class FailedVerificationFragment : NucleusFragment<FailedVerificationPresenter>(R.layout.fragment_failed_verification, PresenterFactory { AccountGraph.get().failedVerificationPresenter() }) {

  val bindView: (Fragment) -> ViewBinding = ViewBindingInflater(FragmentFailedVerificationBinding::class.java)::bind

  private val failedVerificationType: PromptKind by promptKindArgument(ARG_FAILED_VERIFICATION_TYPE, null)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, so it runs before any view exists and again whenever the fragment is
    // recreated.
    FailedVerificationClosableTransitions(this).invoke()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // bindView is typed to return a plain ViewBinding, so the cast is needed to reach the
    // generated view fields.
    val binding = bindView(this) as FragmentFailedVerificationBinding
    // This is the first access of the lazy argument; it throws if the key is missing.
    binding.failedVerificationHeader.setText(failedVerificationType.headerTextResId)
    binding.failedVerificationRetry.setOnClickListener { presenter.retryVerification() }
    super.onViewCreated(view, savedInstanceState)
  }

  companion object {
    private const val ARG_FAILED_VERIFICATION_TYPE = "failed_verification_type"

    internal fun newInstance(failedVerificationType: PromptKind) = FailedVerificationFragment().apply {
      arguments = Bundle().apply { putSerializable(ARG_FAILED_VERIFICATION_TYPE, failedVerificationType) }
    }
  }
}

/**
 * Lazily reads the [PromptKind] stored in the fragment arguments under [key],
 * falling back to [default] when it is absent.
 */
internal fun Fragment.promptKindArgument(key: String, default: PromptKind?): Lazy<PromptKind> = lazy {
  val bundle = this.arguments
  var value: PromptKind? = null
  if (bundle != null && bundle.containsKey(key)) {
    // argClass is always PromptKind, so a branch matches only if its class equals PromptKind.
    // PromptKind must be Serializable for newInstance to compile, so the read ends in a
    // getSerializable call.
    val argClass: KClass<*> = PromptKind::class
    value = when (argClass) {
      Boolean::class -> bundle.getBoolean(key)
      Double::class -> bundle.getDouble(key)
      Float::class -> bundle.getFloat(key)
      Int::class -> bundle.getInt(key)
      Long::class -> bundle.getLong(key)
      Bundle::class -> bundle.getBundle(key)
      String::class -> bundle.getString(key)
      CharSequence::class -> bundle.getCharSequence(key)
      // From API 33 the typed getSerializable overload is used; below that, the untyped one.
      List::class -> if (Build.VERSION.SDK_INT < 33) {
        bundle.getSerializable(key)
      } else {
        bundle.getSerializable(key, Serializable::class.java)
      }
      else -> when {
        Serializable::class.java.isAssignableFrom(PromptKind::class.java) -> if (Build.VERSION.SDK_INT < 33) {
          bundle.getSerializable(key)
        } else {
          bundle.getSerializable(key, Serializable::class.java)
        }
        Parcelable::class.java.isAssignableFrom(PromptKind::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
          bundle.getParcelable(key, Parcelable::class.java)
        } else {
          bundle.getParcelable<Parcelable>(key)
        }
        else -> error("Unsupported arg class ${PromptKind::class}")
      }
    } as PromptKind?
  }
  // A missing key falls back to the default; with a null default, it fails with "Missing arg".
  value ?: default ?: error("Missing arg $key")
}
