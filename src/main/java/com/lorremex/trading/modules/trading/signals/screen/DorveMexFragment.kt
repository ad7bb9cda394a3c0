package com.lorremex.trading.modules.trading.signals.screen

import androidx.fragment.app.Fragment

/**
 * The signals screen, as `DorveMexScreen` opens it. Written: no file holds it; its presenter and the
 * signals' sources are in no file either, so it shows nothing yet.
 */
class DorveMexFragment : Fragment()
