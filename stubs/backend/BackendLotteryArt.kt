// Stand-in for the lottery's pictures on the backend's static host (not served outside): each picture that the
// lottery screens ask for is a small PNG of one solid colour (its header and prize draw dark blue, tickets gold, a
// used-up ticket grey, prizes green); the tab's icons stay in BackendStandIn. It keeps the names it has served.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class BackendLotteryArt {
    /** The pictures' names in the order they were asked for. */
    val served = CopyOnWriteArrayList<String>()

    /** GET uploads/texp/lottery/{brand}/{lottery}/android/bin/{name}: null for a picture the lottery has not. */
    internal fun picture(name: String): HttpReply? {
        val colour = PICTURES[name] ?: return null
        served += name
        val image = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = colour; fillRect(0, 0, image.width, image.height); dispose() }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return HttpReply(200, "", bytes = png).addHeader("Content-Type", "image/png")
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
