/*
 * Runs a turn-based bomb-lobbing game on a MIDP Canvas. paint dispatches on M.GameScreen to the
 * menu, help, score or options drawing, the level grid, or the play field, and DrawGamePlay calls
 * gameLogic once per paint unless the game is paused. Nearly all state is shared through the Main
 * instance mGR: the bomb sBall[0], the view offset mBack1X and its pan step vx1, the turn value
 * side, counters and sounds. The draw code and the touch and key handlers both read and write that
 * state. A turn runs like this: a press aims and plots the arc through CalculatePath, a release
 * launches through ballThrow, and gameLogic moves the bomb, tests hits and sets side on landing so
 * the view pans; at the pan's end throwOppSet and then throwOpp fire back, and SetBall returns
 * control. Buttons are placed in a -1..1 world space with y up and converted to pixels by XPos and
 * YPos.
 */
package JalviRix;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game time here is tied to painting: gameLogic is reached only through DrawGamePlay, so the
 * simulation advances one step per paint of a play screen.
 */
public class Group extends Canvas {
    /**
     * Holder of images, the bomb, the players and opponents, the counters and the sound calls; the
     * methods here keep no copies and always read and write through it.
     */
    Main mGR;
    int templevel;
    int Cnt = 0;  //for creating splash dealy....
    /**
     * Steps when Cnt reaches a multiple of 8 on the pause and level-win popups, and drives their
     * extra Count4all steps.
     */
    int Cnt1;
    /**
     * Frame of the hit blast. It is zeroed on a hit, advanced every 4 gameLogic ticks and drawn
     * while below 5, so one blast lasts about 20 ticks.
     */
    int DieBlastCnt;
    /**
     * Hold counter for the far end of the intro pan. It rises in steps of 4, and once above 20 it
     * is set to 100, where the test in gameLogic stays false from then on.
     */
    int Stopcount;
    /**
     * Slot index 0..9 highlighted on the level page; 100 matches no slot, which is why HandleLevel
     * puts it back on release.
     */
    int LevSel = 100;
    final int Check = 100; // menu selection value of the back button
    /**
     * FireX and FireY hold the muzzle point of the latest throw in field coordinates; ballThrow
     * and throwOppSet set them, and DrawGamePlay draws the gun-blast sprite there.
     */
    float FireX, FireY, rotateCnt;
    float px = 240, py = 160;
    /**
     * Set when the player presses to aim and cleared by throwOppSet; it makes DrawGamePlay draw
     * Img_Bomb with the trail instead of Img_Bomb1.
     */
    boolean isPlyrThrow = false;
    boolean isOppThrow = false;
    int x1, y1;
    float x2, y2;
    /**
     * WorldofLevels is the page of the level grid, kept in 0..2, with ten levels per page, so page
     * 1 shows levels 11..20. Game_level moves with the arrow presses and is clamped to 0..2 on
     * release.
     */
    int WorldofLevels, Game_level;
    /**
     * Incremented each time a blinking item is drawn; even values show the highlight, so it
     * flashes every other frame.
     */
    int blink_img = 0;

    /**
     * Only stores the Main reference; every image and value drawn later is read from mGR at draw
     * time.
     */
    Group(Main m) throws IOException {
        mGR = m;
    }

    public void paint(Graphics g) {
        draw(g);
    }

    /**
     * Takes world coordinates (-1..1, y up) and centres the image there. Only x is culled, within
     * ±1.2, so sprites slightly past an edge still draw in part. With TX 640, x 0.4 lands at pixel
     * 448.
     */
    void drawImg(Graphics gl, Image img, float x, float y) {
        if (x > -1.2f && x < 1.2f) // /scope of drawing texture
            gl.drawImage(img, XPos(x), YPos(y),
                    Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Culls the same way as drawImg, then draws what mGR.rescaleImage returns for the same factor
     * on both axes; the highlighted buttons use 1.2.
     */
    void drawImgScale(Graphics gl, Image img, float scal, float x, float y) {
        if (x > -1.2f && x < 1.2f)
            gl.drawImage(mGR.rescaleImage(img, scal, scal), XPos(x), YPos(y),
                    Graphics.HCENTER | Graphics.VCENTER);

    }

    /**
     * Takes field coordinates in a frame 640 wide and culls when x lies more than half the image
     * width outside 0..640. The XCor/XPos and YCor/YPos pairs net to x*TX/M.ChangeMaxX and
     * y*TY/M.ChangeMaxY pixels.
     */
    void DrawTexture(Graphics gl, Image img, float x, float y) {
        if (x > 0 - img.getWidth() / 2
                && x < 640 + img.getWidth() / 2)
            // /scope of drawing texture
            gl.drawImage(img, XPos(XCor(x)), YPos(YCor(y)), Graphics.HCENTER
                    | Graphics.VCENTER);
    }

    /**
     * Draws at a raw pixel position with no culling, centred on that point.
     */
    void DrawBG(Graphics gl, Image img, float x, float y) {
        gl.drawImage(img, (int) x, (int) y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Scales x by TX/ChangeMaxX into pixels, then turns it into world units. With ChangeMaxX equal
     * to TX at 640, field x 160 becomes world -0.5, which XPos turns back into pixel 160.
     */
    float XCor(float x) {
        return screen2worldX(x * (mGR.TX / M.ChangeMaxX));
    }

    /**
     * The sign flip makes a larger field y a lower world y, and YPos flips it back, so the two
     * together give y*TY/ChangeMaxY.
     */
    float YCor(float y) {
        return screen2worldY(y * (mGR.TY / M.ChangeMaxY));
    }

    /**
     * Pixel 0 maps to -1, TX/2 to 0 and TX to 1.
     */
    float screen2worldX(float a) {
        return ((a / mGR.TX) - 0.5f) * 2;
    }

    /**
     * Pixel 0 (the top) maps to 1 and TY to -1, so world y grows upward.
     */
    float screen2worldY(float a) {
        return ((a / mGR.TY) - 0.5f) * (-2);
    }

    void drawImgInt(Graphics gl, Image img, int x, int y) {
        gl.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    // ////////////////////-------Draw Function------------------------/////////
    public void draw(Graphics gl) {
        {
            // While mGR.DelayCnt is non-zero nothing is drawn, and since gameLogic is reached only
            // through DrawGamePlay, the game is frozen too.
            if (mGR.DelayCnt == 0) {
                switch (M.GameScreen) {
                    case M.GameLogo:
                        // /Draw Logo Here
                        gl.setColor(255, 255, 255); //white
                        // Clears the whole screen to white so nothing from the previous frame
                        // shows around the logo.
                        gl.fillRect(0, 0, (int) mGR.TX, (int) mGR.TY);
                        drawImg(gl, mGR.mTex_Logo, 0, 0);
                        // The test runs before the increment, so the logo stays for 52 paints: Cnt
                        // reads 0..51, and the switch happens on the paint where it reads 51.
                        if (Cnt > 50) {
                            M.GameScreen = M.GameSplash;
                            // The increment below still runs on this paint, so the splash count
                            // starts at 1.
                            Cnt = 0;
                        }
                        Cnt++;
                        break;

                    case M.GameMenu:
                        DrawMenu(gl);
                        break;
                    case M.GameHelp:
                    case M.GameAbtUs:
                    case M.GameHighScore:
                    case M.Option:
                        DrawHelpOrScore(gl);
                        break;
                    case M.GameLevSel:
                        DrawLevel(gl);
                        break;
                    case M.GamePause:
                    case M.GameOver:
                    case M.GameComplete:
                    case M.GamePlay:
                    case M.Going2GameOver:
                    case M.Going2GameWin:
                    case M.GameStart:
                    case M.GameWin:
                    case M.GameGoingComplete:
                        // Every in-game screen, pause and the popups included, draws the field
                        // first; the popups are layered on top inside DrawGamePlay.
                        DrawGamePlay(gl);
                        // mGR.BG() is called on each paint during play and the intro pan. On every
                        // other in-game screen mGR.Bg is stopped and rewound to time 0, and any
                        // exception from those calls is swallowed.
                        if (M.GameScreen == M.GamePlay || M.GameScreen == M.GameStart) {
                            mGR.BG();
                        } else {
                            try {
                                mGR.Bg.stop();
                                mGR.Bg.setMediaTime(0);
                            } catch (Exception e) {

                            }
                        }

                        break;
                    case M.GameSplash:
                        // //////// Game Splash
                        drawImg(gl, mGR.mTexSplash, 0, 0);
                        // Same 50-count hold as the logo, after which the main menu opens.
                        if (Cnt > 50) {
                            M.GameScreen = M.GameMenu;
                            Cnt = 0;
                        }
                        Cnt++;

                        break;
                }
            }
        }
    }

    /**
     * Same place on every screen that has it. The hit tests use (0.88, -0.8) with the full texture
     * size, and the highlight shows while mMenuSel equals Check.
     */
    void DrawBackBtn(Graphics gl) {
        // ///For Back button
        drawImg(gl, mGR.Img_icon0, 0.9f, -0.85f);
        drawImg(gl, mGR.mTexBack, 0.9f, -0.85f);
        if (mGR.mMenuSel == Check) {
            drawImg(gl, mGR.Img_icon1, 0.9f, -0.85f);
            drawImgScale(gl, mGR.mTexBack, 1.2f, 0.9f, -0.85f);
        }
    }

    /**
     * The four buttons at y 0.5, 0.2, -0.1 and -0.39 match mMenuSel 1..4, the range HandleMenuKey
     * wraps within. Each is drawn plain first, and the selected one is drawn again over it with
     * Img_Btn2 and its second texture.
     */
    void DrawMenu(Graphics gl) {
        drawImg(gl, mGR.mTexMenuBg, 0, 0);
        drawImg(gl, mGR.Img_image0, -0.4f, -0.3f);
        drawImg(gl, mGR.Img_Btn1, 0.4f, 0.5f);
        drawImg(gl, mGR.mTexNewGame[0], 0.4f, 0.5f);
        drawImg(gl, mGR.Img_Btn1, 0.4f, 0.2f);
        drawImg(gl, mGR.mOption[0], 0.4f, 0.2f);
        drawImg(gl, mGR.Img_Btn1, 0.4f, -0.1f);
        drawImg(gl, mGR.mTexHighScore[0], 0.4f, -0.1f);
        drawImg(gl, mGR.Img_Btn1, 0.4f, -0.39f);
        drawImg(gl, mGR.mQuit[0], 0.4f, -0.39f);
        // Any other value, such as 0 after a release, leaves every button plain.
        switch (mGR.mMenuSel) {
            case 1: //For New button selection
                drawImg(gl, mGR.Img_Btn2, 0.4f, 0.5f);
                drawImg(gl, mGR.mTexNewGame[1], 0.4f, 0.5f);
                break;
            case 2: //For option button
                drawImg(gl, mGR.Img_Btn2, 0.4f, 0.2f);
                drawImg(gl, mGR.mOption[1], 0.4f, 0.2f);
                break;
            case 3: //For Highscore button
                drawImg(gl, mGR.Img_Btn2, 0.4f, -0.1f);
                drawImg(gl, mGR.mTexHighScore[1], 0.4f, -0.1f);
                break;
            case 4: //For quit button
                drawImg(gl, mGR.Img_Btn2, 0.4f, -0.39f);
                drawImg(gl, mGR.mQuit[1], 0.4f, -0.39f);
                break;
        }
    }

    /**
     * Draws the menu background, then the content for each screen. Option returns early because
     * each branch of its own switch already draws the back button; the other three screens fall
     * through to the shared call at the end.
     */
    void DrawHelpOrScore(Graphics gl) {
        drawImg(gl, mGR.mTexMenuBg, 0, 0);
        switch (M.GameScreen) {
            case M.GameHelp:
                drawImg(gl, mGR.mTexhelpTxt, 0, 0);
                break;
            case M.GameAbtUs:
                drawImg(gl, mGR.ImgAboutUsTxt, 0, 0);
                break;
            case M.GameHighScore:
                drawImg(gl, mGR.Img_image0, -0.6f, -0.3f);
                drawImg(gl, mGR.mImg_pause, 0.3f, 0.0f);
                String str = mGR.db.READ_Score(1) + "";
                // Half the pixel width of the top score's digits measured with mTex_Font[0], so
                // the column moves left as the best score gains digits; 4 digits with 12-pixel
                // glyphs give 24.
                int dx = str.length() * mGR.mTex_Font[0].getWidth() / 2;
                drawImg(gl, mGR.ImgHighScore, 0.3f, 0.0f);
                // Five rows 19 pixels apart for ranks 1..5, read with READ_Score(i + 1). All rows
                // share the x worked out from the top score, and Draw_number draws here only
                // because the screen is GameHighScore.
                for (int i = 0; i < 5; i++) {
                    Draw_number(gl, mGR.db.READ_Score(i + 1), (mGR.getWidth()
                            - mGR.mTex_Font[0].getWidth() / 10) / 2 - dx + 180, mGR
                            .getHeight()
                            / 2
                            - mGR.mTex_Font[0].getHeight() / 2
                            + mGR.ImgHighScore.getHeight() / 4 + i * 19 - 75);
                }
                break;
            case M.Option: //Options
                drawImg(gl, mGR.Img_image1, -0.5f, -0.3f);
                drawImg(gl, mGR.mImg_pause, 0.4f, 0.05f);
                drawImg(gl, mGR.Img_Btn1, 0.4f, 0.2f);
                drawImg(gl, mGR.mHelp[0], 0.4f, 0.2f);
                drawImg(gl, mGR.Img_Btn1, 0.4f, -0.1f);
                drawImg(gl, mGR.mAboutus[0], 0.4f, -0.1f);
                // Highlights Help (1) or About (2) from the same mMenuSel values HandleOption
                // sets.
                switch (mGR.mMenuSel) {
                    case 1:
                        drawImg(gl, mGR.Img_Btn2, 0.4f, 0.2f);
                        drawImg(gl, mGR.mHelp[1], 0.4f, 0.2f);
                        DrawBackBtn(gl);
                        break;
                    case 2:
                        drawImg(gl, mGR.Img_Btn2, 0.4f, -0.1f);
                        drawImg(gl, mGR.mAboutus[1], 0.4f, -0.1f);
                        DrawBackBtn(gl);
                        break;
                    default:
                        DrawBackBtn(gl);
                }
                return;
        }
        DrawBackBtn(gl);
    }

    /**
     * One simulation step, in this order: tick the counters, clamp and apply the pan, move the
     * bomb and record its trail, test hits against players and then opponents, hand the turn over
     * on landing, run the end-of-pan sequence, and handle the defeat and off-field cases.
     */
    public void gameLogic() {
        // Count4all is the master tick, and the divisors 4 and 8 give the slower animation rates.
        // On tick 8, counter4 rises twice, once in each branch.
        mGR.Count4all++;
        if (mGR.Count4all % 4 == 0) {
            Cnt++;
            mGR.blastCount++;
            DieBlastCnt++;
            mGR.counter4++;
        }
        if (mGR.Count4all % 8 == 0) {
            mGR.counter4++;
            // counter2 steps only when counter4 reaches a multiple of 4 on an eighth tick.
            if (mGR.counter4 % 4 == 0) {
                mGR.counter2++;
            }
        }

        // The view offset mBack1X stays within 640 - mTotalLength .. 0. A move that would cross an
        // end stops the pan and parks the offset 0.05 past that end. That overshoot makes the
        // end-of-pan branch further down fire on this same tick. With mTotalLength 1280 it parks at
        // -640.05 or 0.05.
        if ((mGR.vx1 < 0) && ((mGR.mBack1X + mGR.vx1) < 640
                - mGR.mTotalLength)) {
            mGR.vx1 = 0;
            mGR.mBack1X = 640 - mGR.mTotalLength - 0.05f;
        }

        if ((mGR.vx1 > 0) && ((mGR.mBack1X + mGR.vx1) > 0)) {
            mGR.vx1 = 0;
            mGR.mBack1X = 0.05f;
        }

        // Gravity of 0.9 per tick applies only while mSpeed is non-zero. SetBall and
        // throwOppSet zero it, so a parked or held bomb does not fall.
        if (mGR.mSpeed != 0)
            mGR.sBall[0].vy += M.gravity;

        // The pan is applied after the clamps above, so the offset can never move past the parked
        // value.
        mGR.mBack1X += mGR.vx1;

        // The step used here already includes this tick's gravity, so a new launch bends on its
        // first tick.
        mGR.sBall[0].x += mGR.sBall[0].vx;
        mGR.sBall[0].y += mGR.sBall[0].vy;

        // While the ball moves right the trail grows one point per tick, indexed from 1; slot 0 is
        // the launch point set in ballThrow. Any tick without rightward motion clears the
        // trail.
        if (mGR.sBall[0].vx > 0) {
            // DrawPath draws entries 0..TravelDis-1, so the point just stored is not shown until
            // another one follows it.
            mGR.TravelDis++;
            mGR.dotx[mGR.TravelDis] = mGR.sBall[0].x;
            mGR.doty[mGR.TravelDis] = mGR.sBall[0].y;
        } else {
            mGR.TravelDis = 0;

        }
        //For normal play
        for (int i = 0; i < mGR.mNoUser; i++) {
            if ((mGR.setnewHit == 1)) {
                if (mGR.player[i].isKill == 0) {
                    // Player coordinate, width, height, bullet x, bullet y,
                    // bullet dia
                    if (CircRectsOverlap(mGR.player[i].x + mGR.mBack1X,
                            mGR.player[i].y, getWidth(mGR.Img_userBody[0]
                                    .getWidth() / 2) - 10,
                            getHeight(mGR.Img_userBody[0].getHeight() / 2) - 10,
                            mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y,
                            getWidth(mGR.Img_Bomb1[mGR.objno].getWidth() / 2) - 10)) {
                        int result = 0;
                        mGR.blastx = mGR.player[i].x + mGR.mBack1X;
                        mGR.blasty = mGR.player[i].y;
                        DieBlastCnt = 0;
                        mGR.player[i].ang = 0;
                        mGR.BlastSound();
                        // Parking the bomb at y -100 with no vertical step stops it, and that
                        // position also meets the y < -20 hand-over test further down.
                        mGR.sBall[0].y = -100;
                        mGR.sBall[0].vy = 0;
                        // isKill going from 0 to 1 starts the death animation, which DrawGamePlay
                        // then advances one step per frame up to 20.
                        mGR.player[i].isKill += 1;
                        // The search reuses i and stops at the highest-index player still alive,
                        // who becomes the next shooter. The break after the search then ends the
                        // outer loop, so one bomb hits at most one player.
                        for (i = mGR.mNoUser - 1; i >= 0; i--) {
                            if (mGR.player[i].isKill == 0) {
                                mGR.plyNo = i;
                                result++;
                                break;
                            }
                        }

                        // With no player left alive, the scores are saved before mScore is zeroed,
                        // and Going2GameOver starts the defeat pan.
                        if (result == 0) {
                            // Game logic for Gameoverscreen here
                            UpdateDB();
                            M.GameScreen = M.Going2GameOver;
                            mGR.mScore = 0;
                        }
                        break;
                    }

                }
            }
        }
        for (int i = 0; i < mGR.mNoOpp; i++) {
            // Mirrors the player test, but only for setnewHit 0, the player's own bomb.
            if (mGR.setnewHit == 0) {
                if (mGR.Opp[i].isKill == 0) {
                    // Opponent coordinate, width, height, bullet x, bullet y,
                    // bullet dia

                    // for level complete...//

                    if (CircRectsOverlap(mGR.Opp[i].x + mGR.mBack1X,
                            mGR.Opp[i].y, getWidth(mGR.Img_opoBody[0]
                                    .getWidth() / 2) - 10,
                            getHeight(mGR.Img_opoBody[0].getHeight() / 2) - 10,
                            mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y,
                            getWidth(mGR.Img_Bomb[mGR.objno].getWidth() / 2) - 10)) {

                        mGR.BlastSound();
                        int result = 0;
                        mGR.blastx = mGR.Opp[i].x + mGR.mBack1X;
                        mGR.blasty = mGR.Opp[i].y;
                        mGR.Opp[i].ang = 0;
                        DieBlastCnt = 0;
                        // Points drop by 50 for each throw taken, plus 10..20 at random: after 3
                        // throws a hit is worth 350 plus 10..20, that is 360..370.
                        mGR.mScore += (500 - (mGR.ThrowCount * 50)) + RandomRange(10, 20);
                        mGR.sBall[0].y = -100;
                        mGR.sBall[0].vy = 0;
                        mGR.Opp[i].isKill += 1;
                        // The highest-index opponent still alive fires next. As above, i is
                        // reused, and the break that follows ends the outer loop.
                        for (i = mGR.mNoOpp - 1; i >= 0; i--) {
                            if (mGR.Opp[i].isKill == 0) {
                                mGR.oppoNo = i;
                                result++;
                                break;
                            }
                        }
                        // Every opponent is down, so the scores are saved and the unlock level may
                        // advance.
                        if (result == 0) {
                            // Game logic for Levelcomplete screen here
                            UpdateDB();
                            int unLockLevel = mGR.db.READ_LEVEL();
                            // When the stored unlock level has not passed the current level,
                            // updatelevel stores mLevel + 1, and UnlockNo is then set to mLevel
                            // itself.
                            if (unLockLevel <= mGR.mLevel) {
                                updatelevel();

                                mGR.UnlockNo = mGR.mLevel;
                            }
                            // Level 30 and above lead to GameGoingComplete and lower levels to
                            // Going2GameWin. updatelevel runs again in both cases, and it writes
                            // only if mLevel + 1 is above the stored value.
                            if (mGR.mLevel < 30) {
                                M.GameScreen = M.Going2GameWin;
                                updatelevel();
                            } else {
                                M.GameScreen = M.GameGoingComplete;
                                updatelevel();
                            }
                        }

                        break;
                    }
                }
                // Evaluated for each opponent examined while setnewHit is 0, once the screen has
                // left GamePlay.
                if (M.GameScreen != M.GamePlay) {
                    mGR.BlastSound();
                }
            }
        }
        // Counts ticks since the last landing; DrawGamePlay starts the pan when it reads 4.
        mGR.LandCnt++;
        // A bomb dropping below y 460 ends the throw, except during the intro pan. side 1 hands
        // the turn to the opponent after the player's throw, and side 2 hands it back to the
        // player after the opponent's. LandCnt restarts so DrawGamePlay starts the pan 4 ticks
        // later.
        if ((mGR.sBall[0].y > 460) && (mGR.side == 0 && M.GameScreen != M.GameStart)) {
            mGR.LandCnt = 0;
            if ((mGR.setnewHit == 0)) {
                mGR.vx1 = 0;
                mGR.side = 1;
            } else {
                mGR.vx1 = 0;
                mGR.side = 2;
            }
        }
        // Same hand-over for a bomb above y -20, but only in GamePlay. The hit branches park the
        // bomb at y -100, so a hit that leaves someone alive also hands the turn over here.
        if ((mGR.sBall[0].y < -20) && (mGR.side == 0 && M.GameScreen == M.GamePlay)) {

            mGR.LandCnt = 0;
            if ((mGR.setnewHit == 0)) {
                mGR.vx1 = 0;
                mGR.side = 1;
            } else {
                mGR.vx1 = 0;
                mGR.side = 2;
            }
        }

        // Runs while the view is past either end of its range, which the clamps at the top arrange
        // by parking it 0.05 past the limit.
        if (mGR.mBack1X < 640 - mGR.mTotalLength
                || mGR.mBack1X > 0) {
            // During the intro pan, reaching the right end (offset above 0) starts play. At the
            // left end the view holds for six ticks (Stopcount 4, 8 … 24) and then pans back at
            // M.topspeed.
            if (M.GameScreen == M.GameStart) {
                if (mGR.mBack1X > 0) {
                    M.GameScreen = M.GamePlay;
                    mGR.vx1 = 0;
                } else {
                    Stopcount += 4;
                    if (Stopcount > 20 && Stopcount < 100) {
                        Stopcount = 100;
                        mGR.vx1 = M.topspeed;
                    }
                }
            } else {
                // Outside the intro, reaching either end simply stops the pan.
                mGR.vx1 = 0;
            }

            // side 1 means the opponent answers. Starting from Counter 0, the first tick runs
            // throwOppSet to place and aim the bomb and the 21st runs throwOpp to fire it, after
            // which Counter is zeroed; DrawGamePlay shows the muzzle flash while Counter is
            // 11..20.
            if (mGR.side == 1) {
                mGR.Counter++;
                if (mGR.Counter > 20) {
                    mGR.side = 0;
                    throwOpp();
                    mGR.Counter = 0;
                } else if (mGR.Counter < 2) {
                    throwOppSet();
                }
            } else if (mGR.side == 2) {
                mGR.side = 0;
                SetBall();

            }
        }
        // After a defeat, the view pans left once three things hold: the offset is above -100, the
        // bomb is parked at y -100, and every player's death count has reached 20. DrawGamePlay
        // switches to GameOver when that pan would pass the left end.
        if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > -100 && mGR.sBall[0].y == -100) {
            int result = 0;

            for (int i = 0; i < mGR.mNoUser; i++) {
                if (mGR.player[i].isKill < 20) {
                    result++;
                    break;
                }
            }
            if (result == 0) {

                mGR.vx1 = -M.topspeed;

            }
        }
        // A bomb at negative field x during play returns the turn through SetBall. SetBall parks
        // it at x -100, so this runs again every tick while it stays parked.
        if (mGR.sBall[0].x < 0 && M.GameScreen == M.GamePlay) {
            SetBall();
        }

        if (M.GameScreen == M.Going2GameOver
                && mGR.mBack1X > mGR.mTotalLength) {
            mGR.vx1 = 0;
        }

        // A bomb more than 50 past the field length sets side 3, which runs the same opponent
        // countdown as side 1 without waiting for a pan to end.
        if (mGR.sBall[0].x > mGR.mTotalLength + 50)
            mGR.side = 3;
        if (mGR.side == 3) {
            mGR.Counter++;
            if (mGR.Counter > 20) {
                mGR.side = 0;
                throwOpp();
                mGR.Counter = 0;
            } else if (mGR.Counter < 2) {
                throwOppSet();
            }
        }
        // BgSound is called on every non-play screen, and during play whenever mGR.sound is
        // non-zero.
        if (M.GameScreen != M.GamePlay || mGR.sound != 0) {
            mGR.BgSound();
        }
    }

    // //////////////////========== Logic For normal mode=============//////

    void SetBall() {
        // Gives control back to the player. It clears isOppChance so HandleGame accepts aiming
        // again, zeroes mSpeed so gameLogic stops adding gravity, resets the view and pan, and
        // points collision at the opponents with setnewHit 0.
        mGR.isOppChance = false;
        mGR.mBack1X = 0;
        mGR.mSpeed = 0;
        mGR.vx1 = 0;
        mGR.setnewHit = 0;
        mGR.sBall[0].vx = mGR.sBall[0].vy = 0;
        // The bomb is parked at (-100, -100) with no motion, off both ends of the field.
        mGR.sBall[0].x = mGR.sBall[0].y = -100;
        isOppThrow = false;
    }

    void ballThrow(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        // The launch speed is the drag length divided by 10, then split into horizontal and
        // vertical steps by the cosine and sine of the angle TrigMath.atan2 returns for the drag.
        float speed = (float) (Math.sqrt((x * x) + (y * y)) / 10);

        double ang = TrigMath.atan2(y, x);

        mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
        mGR.sBall[0].vy = (float) (speed * Math.sin(ang));

        // Counts the player's launches; each one lowers what a later hit on an opponent scores.
        mGR.ThrowCount++;

        // Clamps to 60..80 before placing the muzzle. After HandleGame's 75..88 clamp, only the
        // upper limit of 80 can change anything here.
        if (mGR.player[mGR.plyNo].GunAng >= 80) {
            mGR.player[mGR.plyNo].GunAng = 80;
        }
        if (mGR.player[mGR.plyNo].GunAng <= 60) {
            mGR.player[mGR.plyNo].GunAng = 60;
        }

        float angOffset = 42;

        float centerX = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
        float centerY = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

        float DisX = 30;

        // sx and sy rotate the offset (30, 30) by GunAng + 42 degrees, and subtracting them from
        // the gun centre gives the muzzle. GunAng 80 gives 122 degrees, so sx is -41.3 and sy is
        // 9.5: the bomb starts 41.3 right of the gun centre and 9.5 above it.
        float sx = (float) ((DisX * Math.cos(Math
                .toRadians(mGR.player[mGR.plyNo].GunAng + angOffset)))
                - (DisX * Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng
                + angOffset))));
        float sy = (float) ((DisX * Math.cos(Math
                .toRadians(mGR.player[mGR.plyNo].GunAng + angOffset)))
                + (DisX * Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng
                + angOffset))));

        FireX = centerX - sx;
        FireY = centerY - sy;
        // Trail slot 0 starts at the same muzzle point as the bomb; the next lines raise it by
        // half the body height plus a quarter of the gun height.
        mGR.dotx[0] = mGR.sBall[0].x = centerX - sx;
        mGR.doty[0] = mGR.sBall[0].y = centerY - sy;

        float dy = mGR.Img_userBody[0].getHeight() / 2
                + mGR.mImg_gun.getHeight() / 4;
        mGR.doty[0] = (centerY - sy - dy);

        // The view pans opposite to the bomb's horizontal step, so the field scrolls to keep the
        // bomb in view.
        mGR.vx1 = -mGR.sBall[0].vx;
        mGR.side = 0;
        // First upward step of the death animation this bomb may cause. Each frame adds 8, so the
        // victim moves up 30, 22, 14 and 6, then falls.
        mGR.killVy = -30;
        mGR.HitSound();
    }

    /**
     * Builds the arc shown while aiming. Unlike ballThrow, each dot step is PathDis times the
     * cosine and sine of the drag angle, so a longer drag gives both more dots and wider spacing.
     * A 200-pixel drag gives PathDis 20: up to 20 points, 20 pixels apart, before gravity bends
     * them.
     */
    void CalculatePath(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        mGR.PathDis = (int) (Math.sqrt((x * x) + (y * y)) / 10);
        // A PathDis above the array length drops to length - 1; a value equal to the length is
        // kept, and the loop below still fits because it stops at index PathDis - 1.
        if (mGR.PathDis > mGR.dot1x.length)
            mGR.PathDis = mGR.dot1x.length - 1;

        double ang = TrigMath.atan2(y, x);
        mGR.dot1vx = (float) (mGR.PathDis * Math.cos(ang));
        mGR.dot1vy = (float) (mGR.PathDis * Math.sin(ang));

        // Clamps to 40..80 here, wider than ballThrow's 60..80.
        if (mGR.player[mGR.plyNo].GunAng >= 80) {
            mGR.player[mGR.plyNo].GunAng = 80;
        }
        if (mGR.player[mGR.plyNo].GunAng <= 40) {
            mGR.player[mGR.plyNo].GunAng = 40;
        }

        float angOffset = 42;

        float centerX = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
        float centerY = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

        // Radius 25 here against 30 in ballThrow, so the drawn arc starts a little closer to the
        // gun than the launched bomb does.
        float DisX = 25;

        float sx = (float) ((DisX * Math.cos(Math
                .toRadians(mGR.player[mGR.plyNo].GunAng + angOffset)))
                - (DisX * Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng
                + angOffset))));
        float sy = (float) ((DisX * Math.cos(Math
                .toRadians(mGR.player[mGR.plyNo].GunAng + angOffset)))
                + (DisX * Math.sin(Math.toRadians(mGR.player[mGR.plyNo].GunAng
                + angOffset))));

        float dy = mGR.Img_userBody[0].getHeight() / 2
                + mGR.mImg_gun.getHeight() / 4;
        mGR.dot1x[0] = centerX - sx;
        mGR.dot1y[0] = ((centerY - sy - dy));
        // Gravity is added once before the loop and again after each point, so the first step
        // already bends, as it does for the bomb in gameLogic.
        mGR.dot1vy += M.gravity;

        for (int i = 1; i < mGR.PathDis; i++) {
            mGR.dot1x[i] = mGR.dot1x[i - 1] + mGR.dot1vx;
            mGR.dot1y[i] = mGR.dot1y[i - 1] + mGR.dot1vy;
            mGR.dot1vy += M.gravity;
        }
    }

    /**
     * Prepares the opponent's throw. It turns collision toward the players, puts the bomb at the
     * current opponent's muzzle with no speed, and picks a random bomb image. throwOpp launches
     * it later.
     */
    void throwOppSet() {
        mGR.setnewHit = 1;
        mGR.mSpeed = mGR.sBall[0].vx = mGR.sBall[0].vy = 0;
        isPlyrThrow = false;

        // Aim angle chosen at random from 158 to 165 degrees, both ends included.
        mGR.Opp[mGR.oppoNo].GunAng = RandomRange(158, 165);
        float angOffset = -52;

        // The gun offset tables are indexed modulo their length, so an oppoNo past the end of a
        // table reuses its entries.
        float centerX = mGR.Opp[mGR.oppoNo].x
                + M.EnemyGunX[mGR.oppoNo % M.EnemyGunX.length];
        float centerY = mGR.Opp[mGR.oppoNo].y
                + M.EnemyGunY[mGR.oppoNo % M.EnemyGunY.length];

        float DisX = 18;

        // The same kind of rotation as the player's muzzle, this time of (18, 18) by 180 - GunAng
        // - 52 degrees. GunAng 160 gives -32 degrees, so sx is 24.8 and sy is 5.7.
        float sx = (float) ((DisX * Math.cos(Math
                .toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + angOffset)))
                - (DisX * Math.sin(Math
                .toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + angOffset))));
        float sy = (float) ((DisX * Math.cos(Math
                .toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + angOffset)))
                + (DisX * Math.sin(Math
                .toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng + angOffset))));

        mGR.sBall[0].x = centerX - sx;
        mGR.sBall[0].y = centerY - sy;

        FireX = centerX - sx;
        FireY = centerY - sy;

        // objno picks this throw's bomb image, and it also selects Img_Bomb1 and the bomb sizes
        // used in the hit tests.
        mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);

        rotateCnt = 0;
        isOppThrow = true;
    }

    /**
     * Fires the bomb that throwOppSet placed; it is called on the 21st tick of the side 1 or side
     * 3 countdown.
     */
    void throwOpp() {
        mGR.blastCount = 0;
        // Each opponent throw is one step faster than the last, since OppSpeed increments, capped
        // at SpeedLimit.
        mGR.mSpeed = mGR.OppSpeed++;
        if (mGR.mSpeed > mGR.SpeedLimit) {
            mGR.mSpeed = mGR.SpeedLimit;
        }
        // The steps are -mSpeed times the cosine and sine of 180 - GunAng, each then raised by 10
        // percent. mSpeed 10 with GunAng 160 gives about -10.3 and -3.8.
        mGR.sBall[0].vx = -(float) (mGR.mSpeed * Math
                .cos(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)));
        mGR.sBall[0].vx *= 1.1f;
        mGR.sBall[0].vy = -(float) (mGR.mSpeed * Math
                .sin(Math.toRadians(180 - mGR.Opp[mGR.oppoNo].GunAng)));
        mGR.sBall[0].vy *= 1.1f;
        // The view jumps to offset 640 - mTotalLength, the far end of the field, and pans back
        // with the bomb at the negated horizontal step.
        mGR.vx1 = -mGR.sBall[0].vx;
        mGR.mBack1X = 640 - mGR.mTotalLength;

        // During the win pans the bomb is not launched: mSpeed is zeroed, sBall[0].reset() is
        // called, and the view pans at M.topspeed instead.
        if (M.GameScreen == M.Going2GameWin || M.GameScreen == M.GameGoingComplete)
        {
            mGR.vx1 = M.topspeed;
            mGR.mSpeed = 0;
            mGR.sBall[0].reset();

        }

        // A smaller first rise than the player's -30 for the death this bomb may cause.
        mGR.killVy = -20;
        if (M.GameScreen == M.GamePlay)
            mGR.HitSound();

    }

    int RandomRange(int Min, int Max) {
        // Both ends are included: RandomRange(10, 20) calls nextInt(11), which gives 10..20.
        return mGR.mRand.nextInt((Max - Min) + 1) + Min;
    }

    void DrawPath(Graphics gl) {
        // Draws the trail of the bomb in flight, shifted into view by mBack1X and raised by 95.
        for (int i = 0; i < mGR.TravelDis; i++) {
            DrawTexture(gl, mGR.mImgdot, mGR.dotx[i] + mGR.mBack1X,
                    mGR.doty[i] - 95);
        }
    }

    void DrawPath2(Graphics gl) {
        // The last 10 points of the aim arc are left out, so nothing is drawn while PathDis is 10
        // or less. The points are not shifted by mBack1X.
        for (int i = 0; i < mGR.PathDis - 10; i++) {
            DrawTexture(gl, mGR.mImgdot, mGR.dot1x[i], mGR.dot1y[i] + 7);
        }
    }

    // *****************************-------------------GAme play Function
    void DrawGamePlay(Graphics gl) {
        // Draw order sets the layers: background, score and level, bomb, players, muzzle flash,
        // opponents, hit blast, then the popups and HUD on top.
        gl.setColor(255, 255, 255); //white
        gl.fillRect(0, 0, 640, 360);
        //---------------------------------Background-------------------------------///
        drawImg(gl, mGR.mTexMenuBg, 0, 0);
        // gameLogic runs before anything on the field is drawn, so each frame shows the state
        // after this tick. While paused nothing moves, but the field is still drawn under the
        // popup.
        if (M.GameScreen != M.GamePause) {
            gameLogic();
        }
        int i = 0;
        // Tiles the background every image width from x 300 + mBack1X, drawing floor(mTotalLength /
        // width) + 1 tiles. Width 640 and length 1280 give 3 tiles.
        while (i * getWidth(mGR.mTexGameBg.getWidth()) <= mGR.mTotalLength) {
            DrawBG(gl, mGR.mTexGameBg,
                    300 + (i * mGR.mTexGameBg.getWidth()) + mGR.mBack1X, 180);
            i++;
        }
        //----------------------------Score--------------------------------//
        float x = -0.85f;
        float dx = x + (mGR.Img_Score.getWidth() / 2) + 0.04f;
        drawImg(gl, mGR.Img_Score, x, 0.9f);
        // drawNumberSmall takes a pixel x and a world y.
        drawNumberSmall(gl, mGR.mScore, dx + 55, 0.91f);
        //-----------------------------Level-----------------------//
        float x1 = 0.77f;
        float dx1 = x1 + mGR.Img_Level.getWidth() / 2;
        drawImg(gl, mGR.Img_Level, x1, 0.91f);
        // The level number is placed by counting back from the screen width TX.
        drawNumberSmall(gl, mGR.mLevel, mGR.TX - (dx1 - 0.07f) + 10, 0.92f);
        //------------------------------Players & opponents-----------------------//
        //---------------------------------from Player---------------------------///	
        if (mGR.side == 0) {
            if (isPlyrThrow) {
                DrawTexture(gl, mGR.Img_Bomb[mGR.objno], mGR.sBall[0].x
                        + mGR.mBack1X, mGR.sBall[0].y + (M.intY));
                DrawPath(gl);
                rotateCnt += 10;
            } else {
                DrawTexture(gl, mGR.Img_Bomb1[mGR.objno], mGR.sBall[0].x
                        + mGR.mBack1X, mGR.sBall[0].y + (M.intY));
                rotateCnt += 10;
            }
        }
        for (i = 0; i < mGR.mNoUser; i++) {
            if (mGR.player[i].isKill == 0) {
                // A living player is drawn as the body shifted 10 left and 7 down from its field
                // point, then the aim arc, then the gun turned to GunAng - 90. The turned gun is a
                // fresh rotateImage result on every frame.
                DrawTexture(gl, mGR.Img_userBody[mGR.player[i].type],
                        mGR.player[i].x + (mGR.mBack1X) - 10, mGR.player[i].y
                        + (M.intY) + 7);
                // Runs once per living player, each time drawing the same arc from dot1x and
                // dot1y.
                DrawPath2(gl);
                int k = mGR.player[i].type;
                drawImgRotate(gl, mGR.mImg_gun,
                        mGR.player[i].GunAng - 90, 0.0001f,
                        0, mGR.player[i].x + mGR.mBack1X
                        + M.PlayerGunX[k] - 3, mGR.player[i].y
                        + M.PlayerGunY[k] + (M.intY) + 10);
            } else if (mGR.player[i].isKill < 20) {
                // Counter is held at 0 while a player dies, so a pending opponent throw waits for
                // the animation. Each frame isKill counts toward 20, y moves by killVy, which
                // grows by 8, and the body turns 10 degrees.
                mGR.Counter = 0;
                mGR.player[i].isKill += 1;
                mGR.player[i].y = mGR.player[i].y + mGR.killVy;
                mGR.killVy += 8;
                mGR.player[i].ang -= 10;
                drawImgRot(gl, mGR.Img_userDie[mGR.player[i].type],
                        mGR.player[i].ang, mGR.player[i].x + (mGR.mBack1X),
                        mGR.player[i].y + (M.intY));
            }
        }
        // A press sets StartCnt to 10, where it holds, and the release sets it to 5. From then on
        // it counts down each frame, and the muzzle flash shows for five frames, at 4, 3, 2, 1 and
        // 0.
        if (mGR.StartCnt != 0) {
            if (mGR.StartCnt < 10) {
                mGR.StartCnt--;
            }
            if (mGR.StartCnt < 5) {
                DrawTexture(
                        gl,
                        mGR.Img_GunBlast[(mGR.blastCount)
                        % (mGR.Img_GunBlast.length)], FireX
                        + (mGR.mBack1X), FireY + (M.intY));
            }
        }
        //---------------------------------from oponent---------------------------///	
        for (i = 0; i < mGR.mNoOpp; i++) {
            if (mGR.Opp[i].isKill == 0) {
                DrawTexture(gl, mGR.Img_opoBody[mGR.Opp[i].type], mGR.Opp[i].x
                        + (mGR.mBack1X), mGR.Opp[i].y + (M.intY));
                DrawTexture(gl, mGR.Img_opoGun, mGR.Opp[i].x + (mGR.mBack1X)
                        + M.EnemyGunX[i], mGR.Opp[i].y + M.EnemyGunY[i]
                        + (M.intY));
                // Muzzle flash for the opponent's countdown while Counter is 11..20, after side
                // became 1 or 3.
                if (mGR.Counter > 10) {
                    DrawTexture(gl, mGR.Img_GunBlast[(mGR.blastCount)
                            % (mGR.Img_GunBlast.length)], FireX
                            + (mGR.mBack1X), FireY + (M.intY));
                }
            } else if (mGR.Opp[i].isKill < 20) {
                // Dying opponents turn the opposite way to players. drawImgRot takes pixels, so
                // the field point is passed through XCor/XPos and YCor/YPos here.
                mGR.Counter = 0;

                mGR.Opp[i].isKill += 1;
                mGR.Opp[i].y = mGR.Opp[i].y + mGR.killVy;
                mGR.Opp[i].ang += 10;
                mGR.killVy += 8;
                drawImgRot(gl, mGR.Img_OpoDie[mGR.Opp[i].type], mGR.Opp[i].ang,
                        XPos(XCor(mGR.Opp[i].x + (mGR.mBack1X))), YPos(YCor(mGR.Opp[i].y + (M.intY))));
            }

        }
        // Fires once per landing. LandCnt was reset when the bomb landed, reaches 4 four ticks
        // later, and is stepped past 4 here. side 1 pans left toward the opponents' end and side 2
        // pans right. This does not run during the win pans.
        if (mGR.LandCnt == 4) {
            mGR.LandCnt++;
            if (M.GameScreen != M.Going2GameWin && M.GameScreen != M.GameGoingComplete) {
                if (mGR.side == 1) {
                    mGR.vx1 = -M.topspeed;
                } else if (mGR.side == 2) {
                    mGR.vx1 = M.topspeed;
                }
            }
        }
        // Blast frames 0..4 at the stored point. blastx already had mBack1X added at the moment of
        // the hit, so the blast stays put on screen while the view pans.
        if (DieBlastCnt < 5) {
            DrawTexture(gl, mGR.Img_Dieblast[DieBlastCnt
                    % (mGR.Img_Dieblast.length)], mGR.blastx, mGR.blasty
                    + (M.intY));
        }

        // Pause and end popups drawn over the field.
        switch (M.GameScreen) {
            case M.GamePause:
                DrawPause(gl);
                break;
            case M.GameOver:
            case M.GameComplete:
                DrawGameoverOrComp(gl);
                break;
        }
        // A transition ends when the next pan step would pass an end: defeat pans left to
        // GameOver, and victory pans right to GameWin or, after the last level, GameComplete.
        switch (M.GameScreen) {
            case M.Going2GameOver:
                if ((mGR.mBack1X + mGR.vx1) < (640 - mGR.mTotalLength)) {
                    mGR.GameoverSound();
                    M.GameScreen = M.GameOver;
                }
                break;
            case M.Going2GameWin:
            case M.GameGoingComplete:
                if ((mGR.mBack1X + mGR.vx1) >= 0) {
                    mGR.LevelwinSound();
                    if (M.GameScreen == M.Going2GameWin) {
                        M.GameScreen = M.GameWin;
                    } else {
                        M.GameScreen = M.GameComplete;
                    }
                }
                break;
            case M.GameWin:
                DrawLevelWin(gl);
                break;
        }

        // Sound and pause buttons at world (-0.2, -0.8) and (0.2, -0.8), the same points
        // HandleGame tests; mMenuSel 1 or 2 enlarges one of them.
        if (M.GameScreen == M.GamePlay) {
            // ////Menu button.......
            mGR.BgSound();
            drawImg(gl, mGR.Img_icon0, -0.2f, -0.80f);
            drawImg(gl, mGR.mTexSound[(M.soundOn ? 0 : 1)], -0.2f, -0.80f);
            drawImg(gl, mGR.Img_icon0, 0.2f, -0.80f);
            drawImg(gl, mGR.mTexPause, 0.2f, -0.80f);
            // ///////
            switch (mGR.mMenuSel) {
                case 1: // Sound on
                    drawImg(gl, mGR.Img_icon1, -0.2f, -0.80f);
                    drawImgScale(gl, mGR.mTexSound[(M.soundOn ? 0 : 1)], 1.2f,
                            -0.2f, -0.80f);
                    break;
                case 2: // Pause
                    drawImg(gl, mGR.Img_icon1, 0.2f, -0.80f);
                    drawImgScale(gl, mGR.mTexPause, 1.2f, 0.2f, -0.80f);
                    break;
            }
        }
    }

    void drawImgRotate(Graphics gl, Image tex, float ang, float rotateX,
            float rotateY, float x, float y) {
        // Rotates the whole image about its centre through rotateImage and draws the result
        // centred on pixel (x, y).
        gl.drawImage(rotateImage(tex, ang), (int) x, (int) y,
                Graphics.HCENTER | Graphics.VCENTER);
    }

    void drawImgRot1(Graphics gl, Image tex, float ang, float x, float y) {

        if (x > 0 - tex.getWidth() / 2 && x < 640 + tex.getWidth() / 2)
            gl.drawImage(tex, (int) x, (int) y, Graphics.HCENTER | Graphics.VCENTER);
    }

    // /// For Drawing image===Anchor= mid
    void drawImgRot(Graphics gl, Image tex, float ang, float x, float y) {
        // Builds a rotated copy on every call and centres it on a pixel position; no culling is
        // applied.
        gl.drawImage(rotateImage(tex, ang), (int) x, (int) y,
                Graphics.HCENTER | Graphics.VCENTER);
    }

    // //=========================LEVELCOMPLETE===========================//////
    void DrawLevelWin(Graphics gl) {
        // Cnt advances on every frame here as well as in gameLogic. Cnt1 steps when Cnt hits a
        // multiple of 8, and while Cnt1 is a multiple of 8, Count4all gets an extra step on each
        // frame.
        Cnt++;
        if (Cnt % 8 == 0) {
            Cnt1++;
        }
        if (Cnt1 % 8 == 0) {
            mGR.Count4all++;
        }
        drawImg(gl, mGR.Img_Popup, 0, 0);
        drawImg(gl, mGR.mImg_pause, 0, 0);
        drawImg(gl, mGR.Img_LevelClr, 0, 0);
        // ///////
        drawImg(gl, mGR.Img_icon0, -0.3f, -0.37f);
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.37f);
        drawImg(gl, mGR.Img_icon0, 0.3f, -0.37f);
        drawImgScale(gl, mGR.Img_NextBtn, 0.8f, 0.3f, -0.37f);
        // Values 1 (menu) and 3 (next) match the ones HandleLevelComplete sets, and the highlight
        // blinks on even blink_img.
        switch (mGR.mMenuSel) {
            case 1: // MainMenu btn
                blink_img++;
                if (blink_img % 2 == 0) {
                    drawImg(gl, mGR.Img_icon1, -0.3f, -0.37f);
                }
                drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.37f);
                break;
            case 3: // next btn
                blink_img++;
                if (blink_img % 2 == 0) {
                    drawImg(gl, mGR.Img_icon1, 0.3f, -0.37f);
                }
                drawImg(gl, mGR.Img_NextBtn, 0.3f, -0.37f);
                break;
        }
    }

    // //////=====================GAMEOVER=============================//////
    void DrawGameoverOrComp(Graphics gl) {
        drawImg(gl, mGR.Img_Popup, 0, 0);
        drawImg(gl, mGR.mImg_pause, 0, 0);

        // GameOver offers replay as well as the menu; GameComplete offers only the menu.
        if (M.GameScreen == M.GameOver) {
            drawImg(gl, mGR.Img_GameOver, 0, 0);
        } else {
            drawImg(gl, mGR.Img_Congrats, 0, 0);
        }
        // ///For MenuBtn
        drawImg(gl, mGR.Img_icon0, -0.3f, -0.37f);
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.37f);
        // /////////
        if (M.GameScreen == M.GameOver) {
            drawImg(gl, mGR.Img_icon0, 0.3f, -0.37f);
            drawImgScale(gl, mGR.Img_ReplayBtn, 0.8f, 0.3f, -0.37f);
        }
        if (mGR.mMenuSel == 1) // MainMenu btn
        {
            blink_img++;
            if (blink_img % 2 == 0) {
                drawImg(gl, mGR.Img_icon1, -0.3f, -0.37f);
            }
            drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.37f);
        } else if (mGR.mMenuSel == 2 && M.GameScreen == M.GameOver) { // replay btn
            blink_img++;
            if (blink_img % 2 == 0) {
                drawImg(gl, mGR.Img_icon1, 0.3f, -0.37f);
            }
            drawImg(gl, mGR.Img_ReplayBtn, 0.3f, -0.37f);
        }
    }

    // //Handle Evants
    public boolean TouchEvent(int event, int x, int y) {
        // Handlers treat event 1 as a press that highlights a button by setting mMenuSel, and
        // event 2 as a release that acts on it. GameStart and the transition screens have no case,
        // so touches during them are ignored.
        switch (M.GameScreen) {
            case M.GameMenu:
                mGR.HandleMenu(event, x, y);
                break;
            case M.GameHelp:
            case M.GameAbtUs:
            case M.GameHighScore:
                HandleHelpOrScore(event, x, y);
                break;
            case M.GameLevSel:
                HandleLevel(event, x, y);
                HandleNextPrevLevel(event, x, y);
                break;
            case M.GameSplash:
                HandleSplash(event, x, y);
                break;
            case M.GamePause:
                HandlePause(event, x, y);
                break;
            case M.GameOver:
            case M.GameComplete:
                HandleGameOverOrComp(event, x, y);
                break;
            case M.GameWin:
                HandleLevelComplete(event, x, y);
                break;
            case M.Option:
                HandleOption(event, x, y);
                break;

            case M.GamePlay:
                HandleGame(event, x, y);
                break;
        }
        // Plays the click whenever a selection is still set after dispatch. The release paths
        // clear mMenuSel, so it mostly sounds on presses over a button.
        if (mGR.mMenuSel != 0)
            mGR.ClickSound();

        return true;
    }

    // /ForOption
    boolean HandleOption(int event, int x, int y) {
        // Help and About use half the New Game texture size as hit boxes; the back button uses the
        // full back texture size at (0.88, -0.8).
        float dx = mGR.mTexNewGame[0].getWidth() / 2;
        float dy = mGR.mTexNewGame[0].getHeight() / 2;
        if (event == 1) {
            if (CircRectsOverlap(XPos(0.4f), YPos(0.2f), dx, dy, x, y, 0.05f)) {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.4f), YPos(-0.1f), dx, dy, x, y, 0.05f)) {
                mGR.mMenuSel = 2;
            }
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(),
                    mGR.mTexBack.getHeight(), x, y, 0.05f)) {
                mGR.mMenuSel = Check;
            }
        }
        if (event == 2) {

            // The release acts on the selection from the press wherever the finger lifts, then
            // clears it.
            switch (mGR.mMenuSel) {
                case 1: // For help
                    M.GameScreen = M.GameHelp;
                    break;
                case 2: // for about us
                    M.GameScreen = M.GameAbtUs;
                    break;
                case Check: // back to menu
                    M.GameScreen = M.GameMenu;
                    break;
            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    // /ForSplash
    boolean HandleSplash(int event, int x, int y) {
        return true;
    }

    // /ForGameOver
    boolean HandleGameOverOrComp(int event, int x, int y) {
        // A press only highlights. The release tests the lift point again instead of reading
        // mMenuSel, so lifting off a button does nothing.
        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.37f),
                    mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
                    0.05f)) // for menu
            {
                mGR.mMenuSel = 1;
            }
            if (M.GameScreen == M.GameOver) {
                if (CircRectsOverlap(XPos(0.3f), YPos(-0.37f),
                        mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
                        0.05f)) // for replay
                {
                    mGR.mMenuSel = 2;
                }
            }
        }
        if (event == 2) {
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.37f),
                    mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
                    0.05f)) // for menu
            {
                //Go to level selection
                M.GameScreen = M.GameLevSel;
                // The menu button goes to the level page after mGR.GameReset, and StartCnt 0 keeps
                // a muzzle flash from carrying over.
                mGR.GameReset();
                mGR.StartCnt = 0;

            }
            if (M.GameScreen == M.GameOver) {
                if (CircRectsOverlap(XPos(0.3f), YPos(-0.37f),
                        mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y,
                        0.05f)) // for replay
                {
                    //send to Game Screen 
                    if (M.soundOn) {
                    }
                    // Replay resets and reruns the same level from the intro pan.
                    mGR.GameReset();
                    mGR.StartCnt = 0;
                    M.GameScreen = M.GameStart;

                }
            }

            mGR.mMenuSel = 0;

        }
        return true;
    }

    // /ForHelp or HighScore
    boolean HandleHelpOrScore(int event, int x, int y) {
        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(),
                    mGR.mTexBack.getHeight(), x, y, 0.05f)) {
                mGR.mMenuSel = Check;
            }
        }
        if (event == 2) {
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(),
                    mGR.mTexBack.getHeight(), x, y, 0.05f)) {
                // The high score screen goes back to the main menu; help and about go back to
                // Options, which is where HandleOption opens them.
                if (M.GameScreen == M.GameHighScore) {
                    M.GameScreen = M.GameMenu;
                } else {
                    M.GameScreen = M.Option;
                }
            }
            mGR.mMenuSel = 0;
        }

        return true;
    }

    public void HandleMenuKey(int key, int gamekey) {
        // The selection wraps within 1..4, and FIRE acts on it as a touch release on that entry
        // does.
        switch (gamekey) {
            case Canvas.UP:
                if (mGR.mMenuSel <= 1) {
                    mGR.mMenuSel = 4;
                } else {
                    mGR.mMenuSel--;
                }
                break;
            case Canvas.DOWN:
                if (mGR.mMenuSel == 4) {
                    mGR.mMenuSel = 1;
                } else {
                    mGR.mMenuSel++;
                }
                break;
            case Canvas.FIRE:
                mGR.HandleMenu(2, 0, 0);
                break;
        }
    }

    // ForPlayGame
    boolean HandleGame(int event, int x, int y) {
        // Stores the touch point, lowered by M.intY, and the gun centre of player plyNo for the
        // aiming code below.
        x1 = x;
        y1 = y - (M.intY); // intialise x1 and y
        x2 = mGR.player[mGR.plyNo].x + M.PlayerGunX[mGR.plyNo];
        y2 = mGR.player[mGR.plyNo].y + M.PlayerGunY[mGR.plyNo];

        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.2f), YPos(-0.80f),
                    mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2,
                    x, y, 0.05f)) { // Sound
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.2f), YPos(-0.80f),
                    mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2,
                    x, y, 0.05f)) { // pause
                mGR.mMenuSel = 2;
            }
        }
        // On a release, sound flips M.soundOn and sets mGR.sound to 0 when on and 1 when off.
        // Pause saves the scores before showing the pause screen.
        if (event == 2) {
            switch (mGR.mMenuSel) {
                case 1: // For sound
                    M.soundOn = !(M.soundOn);
                    if (M.soundOn) {
                        mGR.sound = 0;
                    } else {
                        mGR.sound = 1;
                    }
                    break;
                case 2: // For PauseGame
                    UpdateDB();
                    M.GameScreen = M.GamePause;
                    break;
            }
            mGR.mMenuSel = 0;
        }
        // Only touches above y 300 aim or throw; lower ones just clear the arc. With TY 360 the
        // HUD row sits at y 324, so tapping it never fires.
        if (y < 300) {
            switch (event) {
                case 1:
                case 3:
                    // isOppChance blocks aiming from the release until SetBall clears it.
                    if (!(mGR.isOppChance)) {
                        // StartCnt 10 marks a press in progress; the release throws only while it
                        // is positive.
                        mGR.StartCnt = 10;
                        isPlyrThrow = true;

                        // TrigMath.atan2 receives the horizontal difference first and the vertical
                        // one second. A result r in degrees becomes |r - 180| when r ≥ 0 and -(r +
                        // 180) otherwise, then is clamped to 75..88: r 95.7 becomes 84.3 and is
                        // kept, while r 135 becomes 45 and is raised to 75.
                        mGR.player[mGR.plyNo].GunAng = (float) TrigMath.atan2(x1
                                - x2, y1 - y2);

                        mGR.player[mGR.plyNo].GunAng = (float) Math
                                .toDegrees(mGR.player[mGR.plyNo].GunAng);
                        if (mGR.player[mGR.plyNo].GunAng >= 0) {
                            mGR.player[mGR.plyNo].GunAng = Math
                                    .abs(mGR.player[mGR.plyNo].GunAng - 180);
                        } else {
                            mGR.player[mGR.plyNo].GunAng = (mGR.player[mGR.plyNo].GunAng + 180) * (-1);
                        }
                        if (mGR.player[mGR.plyNo].GunAng >= 88) {
                            mGR.player[mGR.plyNo].GunAng = 88;
                        }
                        if (mGR.player[mGR.plyNo].GunAng <= 75) {
                            mGR.player[mGR.plyNo].GunAng = 75;
                        }
                        CalculatePath(x1, y1, x2, y2);
                    }
                    break;
                case 2:
                    if ((!(mGR.isOppChance)) && (mGR.StartCnt > 0)) {
                        mGR.PathDis = 0;
                        int dist = (int) Math.sqrt(((x1 - x2) * (x1 - x2))
                                + ((y1 - y2) * (y1 - y2)));
                        // mSpeed is the drag length over 20, so 200 pixels gives 10. Being
                        // non-zero, it also turns on gravity in gameLogic, and PathDis 0 hides the
                        // arc.
                        mGR.mSpeed = (dist) / 20;
                        mGR.isOppChance = true;
                        ballThrow(x1, y1, x2, y2);
                        // StartCnt 5 starts the five-frame muzzle flash countdown in DrawGamePlay.
                        mGR.StartCnt = 5;
                        mGR.blastCount = 0;
                        mGR.player[mGR.plyNo].isTongue = false;
                    }
                    mGR.mMenuSel = 0;
                    break;

            }
        } else {
            mGR.PathDis = 0;
        }
        return true;

    }

    // //////////=======================Pause Menu----------------------/////////////
    void DrawPause(Graphics gl) {
        // BlastSound is called on every paused frame. Since gameLogic is skipped while paused,
        // these are the only counter steps, in the same pattern as DrawLevelWin.
        mGR.BlastSound();
        Cnt++;
        if (Cnt % 8 == 0) {
            Cnt1++;
        }
        if (Cnt1 % 8 == 0) {
            mGR.Count4all++;
        }
        drawImg(gl, mGR.Img_Popup, 0, 0);
        drawImg(gl, mGR.mImg_pause, 0, 0);

        drawImg(gl, mGR.Img_Pause, 0, 0);
        // ///////
        drawImg(gl, mGR.Img_icon0, -0.3f, -0.37f);
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.37f);
        drawImg(gl, mGR.Img_icon0, 0.3f, -0.37f);
        drawImgScale(gl, mGR.Img_CntBtn, 0.8f, 0.3f, -0.37f);
        if (mGR.mMenuSel == 1) // MainMenu btn
        {
            blink_img++;
            if (blink_img % 2 == 0) {
                drawImg(gl, mGR.Img_icon1, -0.3f, -0.37f);
            }
            drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.37f);
        } else if (mGR.mMenuSel == 2) { // continue btn
            blink_img++;
            if (blink_img % 2 == 0) {
                drawImg(gl, mGR.Img_icon1, 0.3f, -0.37f);
            }
            drawImg(gl, mGR.Img_CntBtn, 0.3f, -0.37f);
        }
    }

    // //Handle Pause
    boolean HandlePause(int event, int x, int y) {
        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.37f),
                    mGR.Img_MenuBtn.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2,
                    x, y, 0.05f)) { // for menu
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(-0.37f),
                    mGR.Img_CntBtn.getWidth() / 2, mGR.Img_CntBtn.getHeight() / 2, x,
                    y, 0.05f)) { // for continue
                mGR.mMenuSel = 2;
            }
        }
        if (event == 2) {
            if (mGR.mMenuSel == 1) {
                // Going to the level page from pause skips GameReset.
                M.GameScreen = M.GameLevSel;
            } else if (mGR.mMenuSel == 2) {
                // Resuming restores sound from M.soundOn with the same mapping as the sound
                // button: on gives sound 0.
                if (M.soundOn) {
                    mGR.sound = 0;
                } else {
                    mGR.sound = 1;
                }
                M.GameScreen = M.GamePlay;
            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    boolean HandleAbouus(int event, int x, int y) {
        return true;
    }

    // Update unlocked level
    public void updatelevel() {
        // mLevel + 1 is stored only when it exceeds the stored value, so replaying an earlier
        // level never lowers progress. UnlockNo is read back either way; with mLevel 5 and 5
        // stored, "6" is written.
        templevel = mGR.mLevel;
        templevel++;
        if (templevel > mGR.db.READ_LEVEL()) {
            mGR.db.Update_Level(templevel + "");
        }
        mGR.UnlockNo = mGR.db.READ_LEVEL();
    }

    // Update HighScore
    public void UpdateDB() {
        // The score replaces the entry at mIndex only if it is larger, and mIndex then moves up
        // unless it is already at the last slot. Example: [500, 300, 0], mIndex 2, score 400 gives
        // [500, 300, 400] before sorting.
        if (mGR.mScore > mGR.mHighScore[mGR.mIndex]) {
            mGR.mHighScore[mGR.mIndex] = mGR.mScore;
            if (mGR.mIndex < (mGR.mHighScore.length) - 1) {
                mGR.mIndex++;
            }
        }
        // One pass of neighbour swaps per entry, enough to sort the whole table from high to low;
        // the example becomes [500, 400, 300].
        for (int k = 0; k < mGR.mHighScore.length; k++) {
            for (int n = 0; n < mGR.mHighScore.length - 1; n++) {
                if (mGR.mHighScore[n + 1] > mGR.mHighScore[n]) {
                    int tmp = mGR.mHighScore[n + 1];
                    mGR.mHighScore[n + 1] = mGR.mHighScore[n];
                    mGR.mHighScore[n] = tmp;
                }
            }
        }
        for (int k = 0; k < mGR.mHighScore.length; k++) {
            // Each entry is written with rank k + 1, the same numbers READ_Score is read with on
            // the high-score screen.
            mGR.db.Update_Score(mGR.mHighScore[k], k + 1);
        }
    }

    private float check_anglepoints(float x1, float y1, float x2, float y2) {
        return (float) TrigMath.atan2(y1 - y2, x1 - x2);
    }

    // //Abt Us
    boolean HandleAbtUs(int event, int x, int y) {
        return true;
    }

    // For LvelCompleteScreen
    boolean HandleLevelComplete(int event, int x, int y) {
        // A press highlights menu (1) or next (3); the release acts on whichever was set.
        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.37f),
                    mGR.Img_MenuBtn.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2,
                    x, y, 0.05f)) { // for menu
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(-0.37f),
                    mGR.Img_NextBtn.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2,
                    x, y, 0.05f)) { // for next
                mGR.mMenuSel = 3;
            }
        }
        if (event == 2) {
            switch (mGR.mMenuSel) {
                case 1: // For MainMenu
                    M.GameScreen = M.GameLevSel;
                    break;
                case 3: // For NextLevel
                    // Next works only below level 30; at 30 the release just clears the selection.
                    if (mGR.mLevel < 30) //for Level..
                    {
                        if (M.soundOn) {
                        }
                        // mLevel is raised before mGR.GameReset is called, and the game then
                        // restarts from the intro pan.
                        mGR.mLevel++;
                        mGR.GameReset();
                        M.GameScreen = M.GameStart;

                    }
                    break;
            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    // //Level SELView
    void DrawLevel(Graphics gl) {
        // Arrows appear only where another page exists: next below page 2, previous above page 0.
        drawImg(gl, mGR.mTexMenuBg, 0, 0);
        // //
        if (WorldofLevels != 2) {
            drawImg(gl, mGR.Img_NextBtn, 0.9f, 0.0f);
        }
        if (WorldofLevels != 0) {
            drawImg(gl, mGR.Img_PrevBtn, -0.9f, 0.0f);
        }

        float dx = 0.36f;
        float x = -0.75f;
        blink_img++;
        // A slot is unlocked when the stored level exceeds its zero-based global index: on page 1
        // with 13 stored, levels 11, 12 and 13 show unlocked.
        int Lev = mGR.db.READ_LEVEL();
        for (int i = 0; i < 10; i++) {
            if (Lev > i + (WorldofLevels * 10)) {
                // Two rows of five: x is -0.75 + (i % 5) * 0.36, and y is 0.4 for i < 5 and -0.5
                // otherwise, so slot 7 lands at x -0.03.
                drawImg(gl, mGR.mTexUnLock, x + (i % 5 * dx),
                        (i < 5 ? 0.4f : -0.5f));
                // Slot 9's number is moved 0.05 further left than the others.
                if (i < 9)
                    Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x
                            + (i % 5 * dx)), YPos(i < 5 ? 0.4f : -0.5f));
                else
                    Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x
                            - 0.05f + (i % 5 * dx)), YPos(i < 5 ? 0.4f : -0.5f));
                // The selected slot flashes a tile scaled by 1.2 on even blink_img and redraws its
                // number over it.
                if (LevSel == i) {
                    if (blink_img % 2 == 0) {
                        drawImgScale(gl, mGR.mTexUnLock, 1.2f, x
                                + (LevSel % 5 * dx), (i < 5 ? 0.4f : -0.5f));
                    }
                    if (i < 9)
                        Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x
                                + (i % 5 * dx)), YPos(i < 5 ? 0.4f : -0.5f));
                    else
                        Draw_number(gl, (i + 1) + (WorldofLevels * 10), XPos(x
                                - 0.05f + (i % 5 * dx)), YPos(i < 5 ? 0.4f
                                : -0.5f));
                }
            } else {
                drawImg(gl, mGR.mTexLock, x + (i % 5 * dx),
                        (i < 5 ? 0.4f : -0.5f));
            }

        }
        DrawBackBtn(gl);
    }

    boolean HandleNextPrevLevel(int event, int x, int y) {
        //Level select

        if (M.GameScreen == M.GameLevSel) {
            // A press pages WorldofLevels within 0..2 and moves Game_level with it. The previous
            // arrow is tested with Img_NextBtn's full size and the next arrow with Img_PrevBtn's.
            if (event == 1) {
                // /PrevLevel
                if (CircRectsOverlap(XPos(-0.9f), YPos(0.0f),
                        mGR.Img_NextBtn.getWidth(), mGR.Img_NextBtn.getHeight(), x, y,
                        0.05f)) {
                    Game_level--;
                    if (WorldofLevels != 0)
                        WorldofLevels--;

                }
                // //NextLevel
                if (CircRectsOverlap(XPos(0.9f), YPos(0.0f), mGR.Img_PrevBtn.getWidth(),
                        mGR.Img_PrevBtn.getHeight(), x, y, 0.05f)) {
                    Game_level++;
                    if (WorldofLevels != 2)
                        WorldofLevels++;
                }
            }
            // Game_level is clamped to 0..2 only when the release lands on the same arrow.
            if (event == 2) {
                if (CircRectsOverlap(XPos(-0.9f), YPos(0.0f),
                        mGR.Img_NextBtn.getWidth(), mGR.Img_NextBtn.getHeight(), x, y,
                        0.05f)) {
                    if (Game_level < 0) {
                        Game_level = 0;
                    }
                }
                if (CircRectsOverlap(XPos(0.9f), YPos(0.0f), mGR.Img_PrevBtn.getWidth(),
                        mGR.Img_PrevBtn.getHeight(), x, y, 0.05f)) {
                    if (Game_level > 2) {
                        Game_level = 2;
                    }
                }

            }
        }
        return true;
    }

    boolean HandleLevel(int event, int x, int y) {
        int Lev = mGR.db.READ_LEVEL();
        float dx = 0.36f;
        if (event == 1) {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(),
                    mGR.mTexBack.getHeight(), x, y, 0.05f)) { // for back
                mGR.mMenuSel = Check;
            }
            // Boxes follow DrawLevel's slot layout. A press stores slot i as mMenuSel i + 1 and as
            // LevSel i for the highlight, even for a locked slot.
            for (int i = 0; i < 10; i++) {
                if (CircRectsOverlap(XPos(-0.75f + (i % 5 * dx)),
                        YPos(i < 5 ? 0.4f : -0.5f), mGR.mTexUnLock.getWidth() / 2,
                        mGR.mTexUnLock.getHeight() / 2, x, y, 0.05f)) {//for level
                    mGR.mMenuSel = i + 1;
                    LevSel = i;
                }
            }
        }
        if (event == 2) {
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(),
                    mGR.mTexBack.getHeight(), x, y, 0.05f)) { // forBack
                M.GameScreen = M.GameMenu;
            }
            // The release starts level i + 1 + page * 10 only if the stored level reaches it. It
            // then zeroes the score and starts the intro pan leftward at M.Normalspeed.
            for (int i = 0; i < 10; i++) {
                if (CircRectsOverlap(XPos(-0.75f + (i % 5 * dx)),
                        YPos(i < 5 ? 0.4f : -0.5f), mGR.mTexUnLock.getWidth() / 2,
                        mGR.mTexUnLock.getHeight() / 2, x, y, 0.05f) && Lev >= i + 1
                        + (WorldofLevels * 10)) {//for level
                    mGR.mLevel = i + 1 + (WorldofLevels * 10);
                    mGR.GameReset();
                    M.GameScreen = M.GameStart;
                    mGR.mScore = 0;
                    if (M.soundOn) {
                    }
                    mGR.vx1 = -M.Normalspeed;

                }
            }
            mGR.mMenuSel = 0;
            LevSel = 100;
        }
        return true;
    }

    public void HandleLevelKey(int key, int gamekey) {
        switch (gamekey) {
            case Canvas.UP:
                // UP and DOWN switch the world within 0..2. LEFT and RIGHT move the selection
                // within 0..29. FIRE starts level mMenuSel + 1 if UnlockNo allows it.
                if (WorldofLevels < 2) {
                    WorldofLevels++;
                } else {
                    WorldofLevels = 2;
                }

                break;
            case Canvas.LEFT:
                // The key path treats mMenuSel as zero-based, since FIRE plays mMenuSel + 1, while
                // the touch path stores i + 1.
                if (mGR.mMenuSel != 0) { // For level
                    mGR.mMenuSel--;
                } else {
                    mGR.mMenuSel = 0;
                }
                break;
            case Canvas.RIGHT:
                if (mGR.mMenuSel != 29) { // For level
                    mGR.mMenuSel++;
                } else {
                    mGR.mMenuSel = 29;
                }
                break;
            case Canvas.DOWN:
                if (WorldofLevels > 0) {
                    WorldofLevels--;
                } else {
                    WorldofLevels = 0;
                }
                break;
            case Canvas.FIRE:
                if (mGR.UnlockNo >= mGR.mMenuSel + 1) {
                    mGR.mLevel = mGR.mMenuSel + 1;
                    mGR.GameReset();
                    M.GameScreen = M.GameStart;
                    mGR.vx1 = -M.Normalspeed;
                }
                break;

        }
    }

    // //////////// intersect circle and rectangle=----------------//
    boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX,
            int RectY, int RectDX, int RectDY) {
        // The rectangle is given by its corner and size. On each axis the centre distance is
        // compared with half the size plus the radius, with integer halving, so width 5 counts as
        // 2.
        if ((abs(centerX - (RectX + (RectDX / 2))) <= (RectDX / 2 + radius))
                && (abs(centerY - (RectY + (RectDY / 2))) <= (RectDY / 2 + radius)))
            return true;
        else
            return false;
    }

    // ////////Calculate absolute value
    int abs(int x) {
        return ((x) > 0 ? (x) : -(x));
    }

    // /////// for cir in circle
    boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {
        // True only when the integer distance is strictly below the sum of the radii, so circles
        // that just touch do not count.
        int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        if (d < (r1 + r2))
            return true;
        else
            return false;
    }

    // Integer square root, rounded down
    int sqrt(int x) {
        if (x < 3)
            return 1;

        // Walks i upward until i * i meets or passes x: 10 gives 3 and 16 gives 4.
        for (int i = 2; i <= ((x / 2) + 1); i++) {
            if (x == i * i)
                return i;
            if (x < i * i)
                return i - 1;
        }
        return x;
    }

    // //Collision detection
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
            float centerX, float centerY, float radius) {
        // Takes the box centre and half extents, not a corner. The circle is tested as its
        // bounding square, so a point just off a box corner can still count. Touch callers pass
        // radius 0.05, which makes the touch almost a point.
        if ((Math.abs(centerX - (CRX)) <= (CRDX + radius))
                && (Math.abs(centerY - (CRY)) <= (CRDY + radius)))
            return true;
        else
            return false;
    }

    public boolean randomBoolean() {
        Random rand = new Random();
        // Uses the parity of nextInt, with abs turning a -1 remainder into 1; each call builds a
        // new Random.
        int r = Math.abs(rand.nextInt() % 2);
        if (r < 1) {
            return false;
        } else {
            return true;
        }
    }

    // ==========//////////Convert world cordinate to screen coodinate-----//////
    int XPos(float x) {
        // World -1 maps to pixel 0 and 1 to TX, truncated toward zero; with TX 640, 0.4 gives 448.
        return (int) (((1 + x) * mGR.TX) / 2);
    }

    int YPos(float y) {
        // Flips y: 1 maps to 0 and -1 to TY; with TY 360, -0.8 gives 324.
        return (int) (((1 - y) * mGR.TY) / 2);
    }

    boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
            float bx, float by, float bdx, float bdy) {
        // The inequalities are strict, so rectangles that share only an edge do not intersect.
        if ((ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay)) // rectangle A intersects rectangle B
        {
            return true;
        }
        return false;
    }

    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
            double r2) {
        // The distance is worked out in double and stored as float before being compared with the
        // radius sum.
        float bVectMag = (float) Math.sqrt(((cx1 - cx2) * (cx1 - cx2))
                + ((cy1 - cy2) * (cy1 - cy2)));
        if (bVectMag < r1 + r2) {
            return true;
        } else {
            return false;
        }

    }

    boolean intersectCircleRect(float centerX, float centerY, float radius,
            float RectX, float RectY, float RectDX, float RectDY) {
        // Float form of the corner-and-size box test above.
        if ((Math.abs(centerX - (RectX + (RectDX / 2))) <= (RectDX / 2 + radius))
                && (Math.abs(centerY - (RectY + (RectDY / 2))) <= (RectDY / 2 + radius)))
            return true;
        else
            return false;
    }

    // ////For drawing Number////--------------//
    void drawNumberSmall(Graphics gl, int no, float x, float y) {
        // Digits step by the first glyph's width from pixel x, while y is a world value passed
        // through YPos. Characters other than 0..9 are skipped, so a minus sign leaves a gap.
        float dx = mGR.mTex_Font1[0].getWidth();
        String strs = "" + no + "";
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i) - 48;
            if (k >= 0 && k < mGR.mTex_Font1.length)
                gl.drawImage(mGR.mTex_Font1[k], (int) (x + (i * dx)),
                        YPos(y), Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    void drawNumberSmall1(Graphics gl, int no, float x, float y) {
        float dx = mGR.mTex_Font1[0].getWidth();
        String strs = "" + no + "";
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i) - 48;
            if (k >= 0 && k < mGR.mTex_Font1.length)
                gl.drawImage(mGR.mTex_Font1[k], (int) (x), (int) (y),
                        Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Each digit takes a tenth of a strip image, chosen by its character code minus 48, and digits
     * step by (width - 5) / 10 in integer maths: a 200-wide strip gives offsets 0, 19 and 39.
     * Nothing is drawn except on level select (Img_Font2) and high score (Img_Font).
     */
    void Draw_number(Graphics g, int str, int x, int y) {
        String strs = "" + str + "";
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i);
            if (M.GameScreen == M.GameLevSel) {
                g.drawRegion(mGR.Img_Font2, (((k - 48) * mGR.Img_Font2.getWidth()) / 10), 0,
                        mGR.Img_Font2.getWidth() / 10, mGR.Img_Font2.getHeight(), Sprite.TRANS_NONE,
                        x + i * (mGR.Img_Font2.getWidth() - 5) / 10, y,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            if (M.GameScreen == M.GameHighScore) {
                g.drawRegion(mGR.Img_Font, (((k - 48) * mGR.Img_Font.getWidth()) / 10), 0,
                        mGR.Img_Font.getWidth() / 10, mGR.Img_Font.getHeight(), Sprite.TRANS_NONE,
                        x + i * (mGR.Img_Font.getWidth() - 5) / 10, y,
                        Graphics.HCENTER | Graphics.VCENTER);
            }

        }
    }

    public void DrawImage(Graphics g, Image img, float x, float Y) {
        // Anchor 0 places the image's top-left corner at the point.
        g.drawImage(img, (int) x, (int) Y, 0);
    }

    /**
     * Returns its argument unchanged; the collision code uses it to wrap image sizes.
     */
    float getWidth(float width) {
        return width;
    }

    float getHeight(float Height) {
        return Height;

    }

    public Image rotateImage(Image src, float angle) {
        // Maps each destination pixel back to a source pixel (inverse mapping), so the output has
        // no holes.
        int sw = src.getWidth();
        int sh = src.getHeight();
        int[] srcData = new int[sw * sh];
        // Get the image's RGB values
        src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
        // Destination image
        int[] dstData = new int[sw * sh];
        // Convert to radians and get sin and cos values
        double rads = (angle * Math.PI) / 180.0;
        float sa = (float) Math.sin(rads);
        float ca = (float) Math.cos(rads);
        // 256 defines the accuracy
        int isa = (int) (sa * 256.0f);
        // 8-bit fixed point: sine and cosine are scaled by 256, and the >> 8 below divides the
        // products back.
        int ica = (int) (ca * 256.0f);

        // The output keeps the source size. At 90 degrees each destination offset (mx, my) reads
        // source (my, -mx). Reads that fall outside the source clamp to the nearest edge pixel, so
        // on a non-square image those areas fill with repeated edge colours.
        int my = -(sh >> 1);
        for (int i = 0; i < sh; i++) {
            int mx = -(sw >> 1);
            for (int j = 0; j < sw; j++) {
                // Source pixel
                int srcx = ((mx * ica + my * isa) >> 8);
                int srcy = ((-mx * isa + my * ica) >> 8);
                // Adjust 0,0 to the center
                srcx += (sw >> 1);
                srcy += (sh >> 1);
                // Bounds check
                if (srcx < 0) {
                    srcx = 0;
                }
                if (srcy < 0) {
                    srcy = 0;
                }
                if (srcx > sw - 1) {
                    srcx = sw - 1;
                }
                if (srcy > sh - 1) {
                    srcy = sh - 1;
                }
                // Copy from the source pixel to the destination pixel
                dstData[j + (i * sw)] = srcData[srcx + (srcy * sw)];
                mx++;
            }
            my++;
        }
        // Alpha is kept, so transparent pixels stay transparent in the rotated image.
        return Image.createRGBImage(dstData, sw, sh, true);
    }
}
