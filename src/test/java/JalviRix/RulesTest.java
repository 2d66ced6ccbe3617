/*
 * Checks the rules that the jobs rely on by calling Main, Group, database and TrigMath directly
 * instead of through the screens. These are the database rewriting records in place, the ranking
 * of the five best scores, level unlocking, the circle-and-rectangle test, atan2, gun clamping,
 * level layouts and the level-select highlight. The game comes from Emulator.start, which launches
 * the MIDlet only if no game exists yet in this JVM. Each test sets the mLevel, scores or stored
 * level it needs itself.
 */
package JalviRix;

import static JalviRix.Emulator.frame;
import static JalviRix.Emulator.tap;
import static JalviRix.Emulator.waitFor;
import static JalviRix.Emulator.waitScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, checked on a running MIDlet of their own that waits on the menu. */
public class RulesTest {
    static Main game;
    static Group root;

    @BeforeClass
    public static void startOnTheMenu() throws Exception {
        game = Emulator.start();
        root = game.root;
        // The level-select test starts its taps from the menu.
        waitScreen(M.GameMenu);
    }

    @Test
    public void databaseRewritesRecordsInPlaceAndDoesNotReseed() throws Exception {
        database db = game.db;
        int second = db.READ_Score(2), fourth = db.READ_Score(4);
        // Only rank 3 changes, and the neighbouring ranks 2 and 4 keep their values.
        db.Update_Score(700, 3);
        assertEquals(700, db.READ_Score(3));
        assertEquals(second, db.READ_Score(2));
        assertEquals(fourth, db.READ_Score(4));
        db.Update_Level("7");
        assertEquals(7, db.READ_LEVEL());
        // CheckDB on an already seeded store adds no records, and loads the stored level into
        // UnlockNo and the scores into mHighScore.
        game.CheckDB();
        assertEquals(6, game.db.rsScore.getNumRecords());
        assertEquals(1, game.db.rsLEVEL.getNumRecords());
        assertEquals(7, game.UnlockNo);
        assertEquals(700, game.mHighScore[2]);
    }

    @Test
    public void updateDbKeepsTheFiveBestScoresRanked() {
        // An empty in-memory table; after 300, 500, 400, 100 and 200 it holds 500, 400, 300, 200
        // and 100, then 600 pushes out 100 and 50 ranks below all five, so it is dropped.
        game.mHighScore = new int[5];
        game.mIndex = 0;
        int[] scores = {300, 500, 400, 100, 200, 600, 50};
        for (int i = 0; i < scores.length; i++) {
            game.mScore = scores[i];
            root.UpdateDB();
        }
        int[] best = {600, 500, 400, 300, 200};
        assertArrayEquals(best, game.mHighScore);
        for (int i = 0; i < 5; i++) {
            assertEquals(best[i], game.db.READ_Score(i + 1));
        }
    }

    @Test
    public void updatelevelUnlocksTheNextLevelButNeverLowersIt() {
        // updatelevel stores mLevel + 1 only when that is higher: level 2 gives 3, below the
        // stored 5, so 5 stays, while level 5 raises it to 6.
        game.db.Update_Level("5");
        game.mLevel = 2;
        root.updatelevel();
        assertEquals(5, game.db.READ_LEVEL());
        assertEquals(5, game.UnlockNo);
        game.mLevel = 5;
        root.updatelevel();
        assertEquals(6, game.db.READ_LEVEL());
        assertEquals(6, game.UnlockNo);
    }

    @Test
    public void circRectsOverlapCountsHalfSizePlusRadiusInclusive() {
        // With half sizes 20 and 30 and radius 5, a centre 25 across or 35 down still touches, and
        // half a pixel more misses; the corner point at both limits also touches.
        assertTrue(root.CircRectsOverlap(100, 100, 20, 30, 125, 100, 5));
        assertFalse(root.CircRectsOverlap(100, 100, 20, 30, 125.5f, 100, 5));
        assertTrue(root.CircRectsOverlap(100, 100, 20, 30, 100, 65, 5));
        assertFalse(root.CircRectsOverlap(100, 100, 20, 30, 100, 64.5f, 5));
        assertTrue(root.CircRectsOverlap(100, 100, 20, 30, 75, 135, 5));
        assertFalse(root.CircRectsOverlap(100, 100, 20, 30, 130, 60, 5));
    }

    @Test
    public void trigMathAtan2MatchesMathInEveryQuadrantAndOnTheAxes() {
        // Covers all four quadrants, a steep point whose ratio takes atan's |a| > 1 branch, both
        // axes and the origin, each within 1e-12 of Math.atan2.
        double[][] points = {{1, 1}, {3, -7}, {-2, 5}, {-0.3, -0.2}, {250, 0.5}, {-1e-4, 400},
                {0, 1}, {0, -1}, {1, 0}, {-1, 0}, {0, 0}};
        for (int i = 0; i < points.length; i++) {
            double x = points[i][0], y = points[i][1];
            assertEquals(x + "," + y, Math.atan2(y, x), TrigMath.atan2(y, x), 1e-12);
        }
    }

    @Test
    public void handleGameClampsTheGunTo75To88AndIgnoresTheButtonBar() {
        game.mLevel = 1;
        game.GameReset();
        game.isOppChance = false;
        Ball p = game.player[0];
        // Screen position of the gun pivot, in the same frame as the pointer coordinates
        // HandleGame takes.
        int gx = (int) (p.x + M.PlayerGunX[0]), gy = (int) (p.y + M.PlayerGunY[0]) + M.intY;
        root.HandleGame(1, gx + 43, gy - 10);
        // atan(43/10) is about 76.91 degrees, so atan2(43, -10) is about 103.09 and the expected
        // angle about 76.91, inside the range and so unclamped.
        assertEquals(180 - Math.toDegrees(Math.atan2(43, -10)), p.GunAng, 1e-3);
        assertTrue(game.PathDis > 0);
        root.HandleGame(1, gx, gy - 100);
        assertEquals(75, p.GunAng, 0);
        // Clamped to 88, then the path preview caps the gun at 80.
        root.HandleGame(1, gx + 100, gy + 10);
        assertEquals(80, p.GunAng, 0);
        root.HandleGame(1, gx - 100, gy - 10);
        assertEquals(75, p.GunAng, 0);
        // A press at y 310 lies in the button bar, so the angle stays at 75 and no path is drawn.
        root.HandleGame(1, gx + 100, 310);
        assertEquals(75, p.GunAng, 0);
        assertEquals(0, game.PathDis);
    }

    @Test
    public void everyLevelPlacesItsActorsWithinTheArraysAndTheField() {
        for (int level = 1; level <= 30; level++) {
            for (int i = 0; i < game.Opp.length; i++) {
                // Every opponent starts off the field and killed, so any one that GameReset fails
                // to place for this level fails the checks below.
                game.Opp[i].set(-1, -1, 0, 0, 0);
                game.Opp[i].isKill = 20;
            }
            game.mLevel = level;
            game.GameReset();
            String at = "level " + level;
            assertTrue(at, game.mNoUser >= 1 && game.mNoUser <= game.player.length);
            assertTrue(at, game.mNoOpp >= 1 && game.mNoOpp <= game.Opp.length);
            assertEquals(at, game.mNoUser - 1, game.plyNo);
            assertEquals(at, game.mNoOpp - 1, game.oppoNo);
            for (int i = 0; i < game.mNoOpp; i++) {
                Ball o = game.Opp[i];
                assertEquals(at, 0, o.isKill);
                assertEquals(at, game.player[0].y, o.y, 0);
                // Each opponent must stand at player 0's height within the last 640 pixels of the
                // level's length.
                assertTrue(at, o.x > game.mTotalLength - 640 && o.x <= game.mTotalLength);
            }
        }
    }

    @Test
    public void levelSelectHighlightsThePressedLevelOnLaterPages() throws Exception {
        // Storing 12 unlocks level 11, the first button on the second page.
        game.db.Update_Level("12");
        tap(0.4f, 0.5f);
        assertEquals(M.GameLevSel, M.GameScreen);
        tap(0.9f, 0f);
        game.pointerPressed(root.XPos(-0.75f), root.YPos(0.4f)); // level 11
        // A press without release highlights the button, and LevSel 0 is the first button on the
        // page.
        assertEquals(0, root.LevSel);
        // The highlight is the unlock icon drawn 1.2 times larger on every other frame; the game's
        // own thread draws frames too, so wait for one of ours to fall on a highlighted one.
        int edge = root.YPos(0.4f) * 640 + root.XPos(-0.75f) + 33;
        boolean[] other = {false};
        waitFor("the highlight", () -> {
            int[] rgb = frame();
            other[0] |= (rgb[edge + 115] & 0xFFFFFF) == 0xF0E68C;
            return (rgb[edge] & 0xFFFFFF) == 0xF0E68C;
        });
        assertFalse(other[0]);
        // A release away from every button starts nothing and leaves LevSel at 100.
        game.pointerReleased(320, 20);
        assertEquals(M.GameLevSel, M.GameScreen);
        assertEquals(100, root.LevSel);
    }
}
