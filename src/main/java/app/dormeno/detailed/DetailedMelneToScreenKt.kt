package app.dormeno.detailed

import androidx.compose.runtime.Composable
import app.dormeno.DormeNoOffer

/**
 * The offer's detail that DetailedMelneToFragment hosts. Its content (the offer's chart and answer,
 * `detailedContent` over `evtaNix.DetailedMelneToViewModel`) is in no file, so it shows nothing yet.
 */
@Composable
fun detailedMelneToScreen(dormeNoOffer: DormeNoOffer) {
}
