/*
 * Drives the one MIDlet that Emulator.start launches through a chain of tests run in name order,
 * with each test starting on the screen where the previous one left off. Input goes in through
 * Main's own pointer and key handlers, as taps at world positions or throws at touch points found
 * by Emulator.aimAt. Checks then read Main's fields, the database records or a frame painted into
 * an image. The static game field and M.GameScreen are shared across every test, and waits poll
 * them while the game's own thread advances play. job13 ends the MIDlet, so it must stay last in
 * name order.
 */
package JalviRix;

import static JalviRix.Emulator.aimAt;
import static JalviRix.Emulator.frame;
import static JalviRix.Emulator.key;
import static JalviRix.Emulator.tap;
import static JalviRix.Emulator.throwAt;
import static JalviRix.Emulator.waitFor;
import static JalviRix.Emulator.waitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The jobs of shared/JOBS.md in the order a player meets them, on one running MIDlet: each test
 * starts on the screen where the one before it ended.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    static Main game;

    static void playerTurn() throws InterruptedException {
        // Also true once the screen is no longer 7, so a loop waiting here ends when the level is
        // won or lost instead of timing out.
        waitFor("the player's turn", () -> M.GameScreen != 7 || (!game.isOppChance && game.setnewHit == 0));
    }

    /** A short throw to the right that falls well short of every opponent. */
    static void missThrow() throws InterruptedException {
        playerTurn();
        Ball p = game.player[game.plyNo];
        // World y becomes screen y by adding M.intY, the inverse of aimAt's y - M.intY, so this
        // touch is 40 pixels right of the player and 30 above it.
        throwAt(new int[] {(int) p.x + 40, (int) p.y + M.intY - 30});
    }

    /** Aimed throws at the nearest opponent still standing until none is left. */
    static void clearLevel() throws InterruptedException {
        // At most eight throws, and the loop stops as soon as the screen leaves 7.
        for (int i = 0; i < 8 && M.GameScreen == 7; i++) {
            playerTurn();
            if (M.GameScreen == 7) {
                // Each throw is aimed at the opponent indexed by oppoNo at that moment.
                throwAt(aimAt(game.Opp[game.oppoNo]));
            }
        }
    }

    @Test
    public void job01StartShowsLogoSplashThenMenuAndSeedsTheRecords() throws Exception {
        // start is synchronized and reuses an existing game, so the first test to call it launches
        // the MIDlet.
        game = Emulator.start();
        waitFor("Main to be shown", () -> game.isShown());
        // A screen value is appended only when it differs from the end of the string, so ending in
        // "91" means screen 9 came directly before the menu.
        StringBuffer seen = new StringBuffer("" + M.GameScreen);
        waitFor("the menu", () -> {
            if (!seen.toString().endsWith("" + M.GameScreen)) {
                seen.append(M.GameScreen);
            }
            return M.GameScreen == 1;
        });
        assertTrue(seen.toString(), seen.toString().endsWith("91"));
        // A fresh memory record store has been seeded with one level record holding 1 and six
        // score records, ranks 1 to 5 reading 0.
        assertEquals(1, game.db.READ_db());
        assertEquals(1, game.db.READ_LEVEL());
        assertEquals(1, game.UnlockNo);
        assertEquals(6, game.db.rsScore.getNumRecords());
        for (int i = 1; i <= 5; i++) {
            assertEquals(0, game.db.READ_Score(i));
        }
    }

    @Test
    public void job02MenuByTouchOpensLevelSelectOptionsAndHighScores() {
        // Taps are in world units that root.XPos and root.YPos turn into pixels; (0.88, -0.8) is
        // the back control on each of these screens.
        tap(0.4f, 0.5f);
        assertEquals(M.GameLevSel, M.GameScreen);
        tap(0.88f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
        tap(0.4f, 0.2f);
        assertEquals(M.Option, M.GameScreen);
        tap(0.88f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
        tap(0.4f, -0.1f);
        assertEquals(M.GameHighScore, M.GameScreen);
        tap(0.88f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job03MenuByKeysMovesTheHighlightAndFireOpensIt() {
        // UP from the first entry wraps round to entry 4, and DOWN from 4 wraps back to 1.
        key(Canvas.UP);
        assertEquals(4, game.mMenuSel);
        key(Canvas.DOWN);
        assertEquals(1, game.mMenuSel);
        key(Canvas.FIRE);
        assertEquals(M.GameLevSel, M.GameScreen);
        // Key code -7 acts as back from level select and high scores.
        game.keyPressed(-7);
        assertEquals(M.GameMenu, M.GameScreen);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        assertEquals(M.Option, M.GameScreen);
        tap(0.88f, -0.8f);
        // After the back tap, three DOWN presses are expected to land on entry 3, which FIRE opens
        // as high scores.
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        assertEquals(3, game.mMenuSel);
        key(Canvas.FIRE);
        assertEquals(M.GameHighScore, M.GameScreen);
        game.keyPressed(-7);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job04OptionsOpenHelpAndAboutAndGoBack() {
        tap(0.4f, 0.2f);
        // The second tap at the same point hits Help on the options screen.
        tap(0.4f, 0.2f);
        assertEquals(M.GameHelp, M.GameScreen);
        tap(0.88f, -0.8f);
        assertEquals(M.Option, M.GameScreen);
        tap(0.4f, -0.1f);
        assertEquals(M.GameAbtUs, M.GameScreen);
        tap(0.88f, -0.8f);
        assertEquals(M.Option, M.GameScreen);
        // Reopens options so that key -7 can be shown backing out of it to the menu.
        tap(0.4f, 0.2f);
        game.keyPressed(-7);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job05HighScoresDrawFiveRanksWithTheDigitStrip() throws Exception {
        tap(0.4f, -0.1f);
        assertEquals(M.GameHighScore, M.GameScreen);
        // The digit strip is the only white on this screen: count the bands of rows it fills.
        int[] rgb = frame();
        // A band begins at a row holding a pure white pixel whose row above held none, so five
        // bands mean five ranks drawn.
        int bands = 0;
        boolean inBand = false;
        for (int y = 0; y < 360; y++) {
            boolean white = false;
            for (int x = 0; x < 640; x++) {
                white |= (rgb[y * 640 + x] & 0xFFFFFF) == 0xFFFFFF;
            }
            if (white && !inBand) {
                bands++;
            }
            inBand = white;
        }
        assertEquals(5, bands);
        tap(0.88f, -0.8f);
        assertEquals(M.GameMenu, M.GameScreen);
    }

    @Test
    public void job06LevelSelectPagesLocksAndStartsALevel() throws Exception {
        tap(0.4f, 0.5f);
        // (0.9, 0) pages forward and (-0.9, 0) pages back, while UP and DOWN page the same way.
        tap(0.9f, 0f);
        assertEquals(1, game.root.WorldofLevels);
        tap(-0.9f, 0f);
        assertEquals(0, game.root.WorldofLevels);
        key(Canvas.UP);
        assertEquals(1, game.root.WorldofLevels);
        key(Canvas.DOWN);
        assertEquals(0, game.root.WorldofLevels);
        // Level 2 is locked while UnlockNo is 1, so neither the tap nor RIGHT then FIRE leaves
        // level select.
        tap(-0.39f, 0.4f); // level 2, locked
        assertEquals(M.GameLevSel, M.GameScreen);
        key(Canvas.RIGHT);
        key(Canvas.FIRE); // level 2 again
        assertEquals(M.GameLevSel, M.GameScreen);
        // LEFT moves back to level 1, the one unlocked level, which passes through GameStart
        // before play.
        key(Canvas.LEFT);
        key(Canvas.FIRE);
        assertEquals(M.GameStart, M.GameScreen);
        assertEquals(1, game.mLevel);
        waitScreen(M.GamePlay);
    }

    @Test
    public void job07PlayAimsThrowsAndTradesTurnsUntilAHit() throws Exception {
        playerTurn();
        Ball p = game.player[0];
        Ball opp = game.Opp[0];
        int[] aim = aimAt(opp);
        game.pointerPressed(aim[0], aim[1]);
        // Pressing alone aims and fills the path preview, whose dots must run rightwards.
        assertTrue(game.PathDis > 10 && game.dot1x[5] > game.dot1x[1]);
        float ang = p.GunAng;
        // The aim lies inside the 75 to 88 degree range that RulesTest shows the gun is clamped
        // to.
        assertTrue(ang >= 75 && ang <= 88);
        // Dragging to the short miss point before release makes the throw land short of the aimed
        // spot, handing the turn to the opponent.
        game.pointerDragged((int) p.x + 40, (int) p.y + M.intY - 30);
        game.pointerReleased((int) p.x + 40, (int) p.y + M.intY - 30);
        assertEquals(0, game.ThrowCount);
        assertTrue(game.sBall[0].vx > 0 && game.vx1 < 0);
        // The opponent's throw is expected to run at this OppSpeed as mSpeed, and OppSpeed rises
        // by one for the next throw.
        int speed = game.OppSpeed;
        waitFor("the opponent's throw", () -> game.setnewHit == 1 && game.sBall[0].vx < 0);
        assertEquals(speed, (int) game.mSpeed);
        assertEquals(speed + 1, game.OppSpeed);
        playerTurn();
        assertEquals(0, p.isKill);
        throwAt(aimAt(opp));
        waitFor("the hit", () -> opp.isKill > 0);
        // One hit on the first level is expected to score between 460 and 470.
        assertTrue(game.mScore >= 460 && game.mScore <= 470);
    }

    @Test
    public void job08LevelCompleteUnlocksTheNextAndLevel30Congratulates() throws Exception {
        waitScreen(M.GameWin);
        // Winning level 1 stores 2 as the unlocked level and the score as rank 1.
        assertEquals(2, game.db.READ_LEVEL());
        assertEquals(2, game.UnlockNo);
        assertEquals(game.mScore, game.db.READ_Score(1));
        // (0.3, -0.37) is the right-hand button shared by the win, game-over and pause screens:
        // next level, replay or resume.
        tap(0.3f, -0.37f);
        assertEquals(M.GameStart, M.GameScreen);
        assertEquals(2, game.mLevel);
        waitScreen(M.GamePlay);
        game.keyPressed(-7);
        waitScreen(M.GameLevSel);

        // Storing 30 unlocks every level; two page taps reach the page where (0.69, -0.5) is level
        // 30.
        game.db.Update_Level("30");
        tap(0.9f, 0f);
        tap(0.9f, 0f);
        tap(0.69f, -0.5f);
        assertEquals(30, game.mLevel);
        waitScreen(M.GamePlay);
        clearLevel();
        waitScreen(M.GameComplete);
        // (-0.3, -0.37) is the left-hand button, leading to level select here and from pause.
        tap(-0.3f, -0.37f);
        assertEquals(M.GameLevSel, M.GameScreen);
    }

    @Test
    public void job09GameOverAfterTheOpponentHitsAndReplay() throws Exception {
        // Two back pages return to the first page, where (-0.75, 0.4) is level 1.
        tap(-0.9f, 0f);
        tap(-0.9f, 0f);
        tap(-0.75f, 0.4f);
        waitScreen(M.GamePlay);
        // Missing repeatedly hands the opponent turns until it hits; the loop is capped at 60
        // throws.
        for (int i = 0; i < 60 && M.GameScreen == 7; i++) {
            missThrow();
        }
        waitScreen(M.GameOver);
        assertEquals(20, game.player[0].isKill);
        assertEquals(0, game.mScore);
        tap(0.3f, -0.37f);
        assertEquals(M.GameStart, M.GameScreen);
        assertEquals(1, game.mLevel);
        waitScreen(M.GamePlay);
    }

    @Test
    public void job10PauseFreezesPlayAndResumes() throws Exception {
        tap(0.2f, -0.8f);
        assertEquals(M.GamePause, M.GameScreen);
        // While paused, root.Cnt must climb by more than five frames while LandCnt stays fixed.
        int ticks = game.LandCnt, frames = game.root.Cnt;
        waitFor("paused frames", () -> game.root.Cnt > frames + 5);
        assertEquals(ticks, game.LandCnt);
        tap(0.3f, -0.37f);
        assertEquals(M.GamePlay, M.GameScreen);
        // KEY_POUND toggles pause, and the MIDlet's pauseApp forces it.
        game.keyPressed(Canvas.KEY_POUND);
        assertEquals(M.GamePause, M.GameScreen);
        game.keyPressed(Canvas.KEY_POUND);
        assertEquals(M.GamePlay, M.GameScreen);
        Emulator.midlet.pauseApp();
        assertEquals(M.GamePause, M.GameScreen);
        tap(-0.3f, -0.37f);
        assertEquals(M.GameLevSel, M.GameScreen);
    }

    @Test
    public void job11SoundPlaysMusicInPlayAndSwitchesOff() throws Exception {
        Player[] players = {game.Bg, game.Blast, game.Hit, game.Gameover, game.Levelwin, game.Click};
        for (int i = 0; i < players.length; i++) {
            assertNotNull(players[i]);
        }
        tap(-0.75f, 0.4f);
        waitScreen(M.GamePlay);
        waitFor("music", () -> game.Bg.getState() == Player.STARTED);
        // (-0.2, -0.8) in play sets sound to 1 and stops the music; KEY_STAR sets it back to 0 and
        // restarts it.
        tap(-0.2f, -0.8f);
        assertEquals(1, game.sound);
        waitFor("music to stop", () -> game.Bg.getState() != Player.STARTED);
        game.keyPressed(Canvas.KEY_STAR);
        assertEquals(0, game.sound);
        waitFor("music again", () -> game.Bg.getState() == Player.STARTED);
        game.keyPressed(Canvas.KEY_POUND);
        waitFor("music to stop in pause", () -> game.Bg.getState() != Player.STARTED);
        tap(-0.3f, -0.37f);
        assertEquals(M.GameLevSel, M.GameScreen);
    }

    @Test
    public void job12RecordsSurviveARestart() {
        // A new database reads the same store, which job08's level 30 win left at 31.
        database restarted = new database();
        assertEquals(31, restarted.READ_LEVEL());
        for (int i = 0; i < 5; i++) {
            assertEquals(game.mHighScore[i], restarted.READ_Score(i + 1));
        }
        assertTrue(game.mHighScore[0] > 0);
    }

    @Test
    public void job13QuitEndsTheMidlet() throws Exception {
        game.keyPressed(-7);
        assertEquals(M.GameMenu, M.GameScreen);
        // (0.4, -0.39) is menu entry 4; pressing it only highlights it, and the choice is made on
        // release.
        int x = game.root.XPos(0.4f), y = game.root.YPos(-0.39f);
        game.pointerPressed(x, y);
        assertEquals(4, game.mMenuSel);
        game.pointerDragged(x, y + 5); // a drag cancels the choice
        game.pointerReleased(x, y + 5);
        assertEquals(M.GameMenu, M.GameScreen);
        key(Canvas.UP);
        assertEquals(4, game.mMenuSel);
        // FIRE on entry 4 quits, so the MIDlet bridge stops returning this MIDlet.
        key(Canvas.FIRE);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Emulator.midlet);
        assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
