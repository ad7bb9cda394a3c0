/*
 * Holds the id and text of a header row, with equality and hashing over both fields, so two
 * headers match only when id and text both agree.
 */
package app.cfd.asset

import app.delegate.DelegateItem

class AssetsHeaderAdapterItem(override val id: String, val text: String) : DelegateItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetsHeaderAdapterItem) return false

        if (id != other.id) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Example: an id hash of 2 and a text hash of 5 give 31*2+5 = 67.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetsHeaderAdapterItem(id=$id, text=$text)"
    }
}
