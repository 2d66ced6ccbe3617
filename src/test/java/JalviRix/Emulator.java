package JalviRix;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet once per test JVM in headless MicroEmulator and drives the running Main through
 * its own handlers while its own thread draws the frames.
 */
class Emulator {
    static JalviRix_2 midlet;
    static Main game;

    static synchronized Main start() throws Exception {
        if (game == null) {
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "640", "360",
                    "--appclassloader", "system", "JalviRix.JalviRix_2"});
            midlet = (JalviRix_2) MIDletBridge.getCurrentMIDlet();
            game = midlet.g;
        }
        return game;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + " (screen " + M.GameScreen + ")");
            }
            Thread.sleep(2);
        }
    }

    static void waitScreen(int screen) throws InterruptedException {
        waitFor("screen " + screen, () -> M.GameScreen == screen);
    }

    /** Press and release on the control drawn at world position (x, y). */
    static void tap(float x, float y) {
        int px = game.root.XPos(x), py = game.root.YPos(y);
        game.pointerPressed(px, py);
        game.pointerReleased(px, py);
    }

    static void key(int gameAction) {
        game.keyPressed(game.getKeyCode(gameAction));
    }

    /** One frame drawn by the game's own paint into an image, as 640x360 ARGB pixels. */
    static int[] frame() {
        Image img = Image.createImage(640, 360);
        game.paint(img.getGraphics());
        int[] rgb = new int[640 * 360];
        img.getRGB(rgb, 0, 640, 0, 0, 640, 360);
        return rgb;
    }

    /**
     * A touch point (screen x, y) whose throw by the current player passes through the target,
     * found by stepping the flight as ballThrow and gameLogic do: a tenth of the drag per tick,
     * 0.9 gravity before each move, from the muzzle about (41, -11) off the gun pivot.
     */
    static int[] aimAt(Ball target) {
        int n = game.plyNo;
        float px = game.player[n].x + M.PlayerGunX[n], py = game.player[n].y + M.PlayerGunY[n];
        for (int y = 0; y < 300; y += 2) {
            for (int x = (int) px + 40; x < 640; x += 2) {
                double vx = (x - px) / 10, vy = (y - M.intY - py) / 10;
                double bx = px + 41, by = py - 11;
                while (by <= 460 && by >= -20 && bx <= target.x + 50) {
                    vy += 0.9;
                    bx += vx;
                    by += vy;
                    if (Math.abs(bx - target.x) <= 5 && Math.abs(by - target.y) <= 10) {
                        return new int[] {x, y};
                    }
                }
            }
        }
        throw new AssertionError("no throw reaches " + target.x + "," + target.y);
    }

    /** Press (aims and shows the path), then release (throws) at the same point. */
    static void throwAt(int[] p) {
        game.pointerPressed(p[0], p[1]);
        game.pointerReleased(p[0], p[1]);
    }
}
