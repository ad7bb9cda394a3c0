package com.lorremex.trading.modules.trading.signals.description

import androidx.fragment.app.Fragment

/**
 * The signals' description, as `DorveMexDescriptionScreen` opens it. Written: no file holds it; its
 * presenter is in no file either, so it shows nothing yet.
 */
class DorveMexDescriptionFragment : Fragment()
