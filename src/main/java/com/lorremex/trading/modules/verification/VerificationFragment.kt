/*
 * Shows one pane at a time (progress, the document list, or the error view) through showOnly,
 * while the purpose label and the list's content are set on their own. The binding exists only
 * between onViewCreated and onDestroyView; showOnly and showLabel check it first, so calls that
 * arrive with no view do nothing. showDocuments writes to the adapter instead, which lives as long
 * as the fragment.
 */
package com.lorremex.trading.modules.verification

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.stories.args.ViewBindingInflater
import app.verification.usecase.VerificationItems.DocumentItem
import app.verification.usecase.VerificationLabel
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentDocVerificationBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The user's verification documents: one row a document with its type, number and state; a tap
 * goes to [VerificationPresenter], which relaunches the document's verification or shows why it
 * failed. The purpose line above tells what the verification waits for.
 */
class VerificationFragment : NucleusFragment<VerificationPresenter>(R.layout.fragment_doc_verification, PresenterFactory { AccountGraph.get().verificationPresenter() }) {

    // Set in onViewCreated and cleared in onDestroyView, so the fragment does not hold a destroyed
    // view.
    private var binding: FragmentDocVerificationBinding? = null

    // Created with the fragment, not the view, so it keeps its items when the view is destroyed
    // and is attached again to the new list.
    private val documentsAdapter = DocumentsAdapter(DocumentClickHandler(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = BindingFunction(ViewBindingInflater(FragmentDocVerificationBinding::class.java))(this)
        this.binding = binding
        binding.documentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.documentsList.adapter = documentsAdapter
        // The binding and adapter are set before super.onViewCreated, so they are ready for
        // whatever that call triggers.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun markLoading() = showOnly(progress = true)

    // Hides progress, list and error alike; no empty text is shown here.
    fun markEmpty() = showOnly()

    fun markData() = showOnly(list = true)

    fun markError() = showOnly(error = true)

    // Each flag sets its pane's visibility outright, so one call leaves no other pane showing;
    // with no view the call does nothing.
    private fun showOnly(progress: Boolean = false, list: Boolean = false, error: Boolean = false) {
        val binding = binding ?: return
        binding.progressLayout.isVisible = progress
        binding.documentsList.isVisible = list
        binding.docVerificationErrorView.root.isVisible = error
    }

    fun showDocuments(documents: List<DocumentItem>) = documentsAdapter.submit(documents)

    fun showLabel(label: VerificationLabel) {
        binding?.verificationPurposeLabel?.text = label.text
    }

    fun onItemClick(item: DocumentItem) = presenter.onItemClicked(item)

    private class DocumentsAdapter(private val onClick: (DocumentItem) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<DocumentItem> = emptyList()

        fun submit(documents: List<DocumentItem>) {
            items = documents
            // The whole list is rebound on each submit, with no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val row = holder.itemView as TextView
            val context = row.context
            // Type, number and state, joined by a middle dot with empty parts dropped: an empty
            // number gives just the type and state.
            row.text = listOf(context.getString(item.typeFlag), item.number, context.getString(item.stateTitle))
                .filter { it.isNotEmpty() }
                .joinToString(" · ")
            // The state icon goes on the left; 0 for the other sides means no drawable there.
            row.setCompoundDrawablesWithIntrinsicBounds(item.stateIcon, 0, 0, 0)
            // The listener is set again on every bind, so a recycled row always calls back with
            // the item it currently shows.
            row.setOnClickListener { onClick(item) }
        }
    }
}
