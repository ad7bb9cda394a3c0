/*
 * Keeps one span per annotation key in three weak-keyed maps, one for each kind of span, and
 * builds a span only on the first lookup of a key. Lookups match keys by equals and hashCode, so
 * equal annotations share one span.
 */
package text.layout

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import java.util.WeakHashMap
import pwz41BesCHC6VbXFJp6.NjmqnaBhHfo0nneNPEkGzv
import pwz41BesCHC6VbXFJp6.VKmgGiGFaxR52J6SPAEdZKDlg
import pwz41BesCHC6VbXFJp6.zI5PjB1oVqht9HBpu3Ui

/**
 * Caches the spans created for URL and link annotations so that repeated calls
 * for the same annotation return the same span instance.
 */
internal class LinkSpanCache {
    /**
     * An entry is dropped once its key is no longer strongly referenced elsewhere, so the cache
     * does not keep annotations alive.
     */
    private val linkRangeSpans = WeakHashMap<NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<zI5PjB1oVqht9HBpu3Ui.vY4HVs95qt>, URLSpan>()
    private val linkSpans = WeakHashMap<VKmgGiGFaxR52J6SPAEdZKDlg, URLSpan>()
    private val clickableSpans = WeakHashMap<NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<zI5PjB1oVqht9HBpu3Ui>, bTNwf1QMhNeaPKYh.zI5PjB1oVqht9HBpu3Ui>()

    fun getUrlSpan(urlAnnotation: VKmgGiGFaxR52J6SPAEdZKDlg): URLSpan {
        return linkSpans.getOrPut(urlAnnotation) {
            URLSpan(urlAnnotation.zB06gahsc2MUSR())
        }
    }

    fun getUrlRangeSpan(urlRange: NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<zI5PjB1oVqht9HBpu3Ui.vY4HVs95qt>): URLSpan {
        return linkRangeSpans.getOrPut(urlRange) {
            URLSpan(urlRange.uLSJ20eQJY6().xoR2X884xD())
        }
    }

    fun getLinkRangeSpan(linkRange: NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<zI5PjB1oVqht9HBpu3Ui>): ClickableSpan? {
        // getOrPut stores the newly built span, so a later call with an equal range gets it back.
        return clickableSpans.getOrPut(linkRange) {
            bTNwf1QMhNeaPKYh.zI5PjB1oVqht9HBpu3Ui(linkRange.uLSJ20eQJY6())
        }
    }
}
