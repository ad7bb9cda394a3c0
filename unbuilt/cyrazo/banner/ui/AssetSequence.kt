/*
 * Declares a page source whose items are AssetState values, with no members of its own.
 */
package cyrazo.banner.ui

import cyrazo.banner.AssetState
import pages.PageSource

class AssetSequence: PageSource<AssetState>
