// Stand-in for the lottery's pictures on the backend's static host (not served outside): each picture that the
// lottery screens ask for is a small PNG of one solid colour (its header and prize draw dark blue, tickets gold, a
// used-up ticket grey, prizes green); the tab's icons stay in BackendStandIn. It keeps the names it has served.
package backend

import java.awt.Color
import java.util.concurrent.CopyOnWriteArrayList

class BackendLotteryArt {
    /** The pictures' names in the order they were asked for. */
    val served = CopyOnWriteArrayList<String>()

    /** GET uploads/texp/lottery/{brand}/{lottery}/android/bin/{name}: null for a picture the lottery has not. */
    internal fun picture(name: String): HttpReply? {
        val colour = PICTURES[name] ?: return null
        served += name
        return HttpReply.png(colour, 32, 18)
    }

    private companion object {
        val PICTURES = mapOf(
            "lottery_landscape.jpg" to Color(0x1A237E), "lottery_portrait.jpg" to Color(0x1A237E),
            "lottery_final_landscape.jpg" to Color(0x1A237E), "lottery_final_portrait.jpg" to Color(0x1A237E),
            "prize_draw_landscape.jpg" to Color(0x0D47A1), "prize_draw_portrait.jpg" to Color(0x0D47A1),
            "ticket_active.png" to Color(0xFFC107), "ticket_inactive.png" to Color(0x9E9E9E),
            "main_prize.png" to Color(0x2E7D32),
        )
    }
}
