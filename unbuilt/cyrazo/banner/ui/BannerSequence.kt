/*
 * Declares a page source whose items are BannerUiState values, with no members of its own.
 */
package cyrazo.banner.ui

import cyrazo.banner.BannerUiState
import pages.PageSource

class BannerSequence : PageSource<BannerUiState>
