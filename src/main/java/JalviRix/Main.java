/*
 * Runs a level-based game on a full-screen MIDP Canvas in which one or two player figures face one
 * to four opponents. Construction loads every image, sets up the record store and creates the
 * sound players, then GameReset and ResetLevel place the figures for the level in mLevel. Touch
 * events go to the Group in root, which also does the painting. Key presses change the shared
 * static screen state in M.GameScreen directly, and the sound methods read that same state to
 * decide whether to start or stop a player. Once run is given its own thread, it repaints in an
 * endless loop.
 */
package JalviRix;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class Main extends Canvas implements Runnable {

    /**
     * The MIDlet that created this canvas; HandleMenu passes it to the manager it builds when the
     * fourth menu entry is released.
     */
    MIDlet mid;
    /**
     * TX and TY receive 640 and 360 in the constructor, the same width and height that ResetLevel
     * uses for its ground line at y 360.
     */
    float TX;
    float TY;
    /**
     * Receives every touch event and does all painting. It must exist before init runs, because
     * GameReset and ResetLevel read its size helpers and its Stopcount.
     */
    Group root;
    database db;
    Random mRand = new Random();
    Image mTex_Logo;
    Image mTexSplash;
    Image mTexMenuBg;
    Image mTexNewGame[];
    Image mOption[];
    Image mQuit[];
    Image mTexHighScore[];
    Image mAboutus[];
    Image mHelp[];
    Image mTexhelpTxt;
    Image mTexLock;
    Image mTexUnLock;
    Image mTexSound[];
    Image mTexPause;
    Image mTexBack;
    Image mTexGameBg;
    Image mTex_Font[];
    Image mTex_Font1[];
    Image Img_Bomb[];
    Image Img_Bomb1[];
    Image Img_opoGun;
    Image Img_opoBody[];
    Image Img_OpoDie[];
    Image Img_userBody[];
    Image Img_userDie[];
    Image mImg_gun;
    Image mImgdot;
    Image Img_Dieblast[];
    Image Img_GunBlast[];
    Image img_back[];
    Image Img_LevelClr;
    Image Img_Congrats;
    Image Img_GameOver;
    Image Img_Pause;
    Image Img_Level;
    Image Img_Score;
    Image Img_Popup;
    Image Img_CntBtn;
    Image Img_ReplayBtn;
    Image Img_NextBtn;
    Image Img_MenuBtn;
    Image Img_Touch2Play;
    Image ImgAboutUsTxt;
    Image ImgHighScore;
    Image Img_Font;
    /**
     * While true, pointerDragged stops forwarding drags to root; presses and releases still get
     * through.
     */
    boolean isOppChance;
    float mSpeed = 0.0f;
    int DelayCnt = 0;
    /**
     * Holds 0 when no menu entry is selected, or 1 to 4 for the button that HandleMenu hit on the
     * last press. The release acts on it and then clears it.
     */
    int mMenuSel = 0;
    int blastCount = 0;
    int killVy = -20;
    int Counter = 0;
    int mTotalLength = 0;
    int side = 0;
    int Count4all;
    int counter2;
    int counter4;
    int LandCnt = 10;
    int mNoUser = 0;
    int mNoOpp = 0;
    int SpeedLimit;
    int OppSpeed;
    int ThrowCount = -1;
    int UnlockNo;
    /**
     * ResetLevel has a case for 1 to 30. The starting value of 0, or any value above 30, matches
     * no case, and keyPressed never raises it past 30.
     */
    int mLevel = 0;
    int mScore = 0;
    int setnewHit;
    int StartCnt;
    float blastx = 0;
    float blasty = 0;
    float mBack1X;
    float vx1;
    float[] dotx;
    float[] doty;
    float[] dot1x;
    float[] dot1y;
    float dot1vx;
    float dot1vy;
    int TravelDis;
    int PathDis;
    int BgNo;
    int objno;
    Ball[] player;
    Ball[] Opp;
    ThroughBall[] sBall;
    ThroughBall[] mHording;
    long startTime = System.currentTimeMillis();
    public Player Bg = null;
    public Player Blast = null;
    public Player Hit = null;
    public Player Gameover = null;
    public Player Levelwin = null;
    public Player Click = null;
    /**
     * 0 means sound on and any other value means off; keyPressed flips it between 0 and 1. Each
     * sound method checks it only when called, so a change is heard on the next call.
     */
    int sound = 0;

    /**
     * Creates the six players in a fixed order from resources in the JAR root. If one creation
     * throws, the catch skips the rest, so every player after it stays null; the null checks in
     * the sound methods cover that case.
     */
    public void LoadSound() {
        try {
            Bg = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
            Blast = Manager.createPlayer(getClass().getResourceAsStream("/blast.mid"), "audio/midi");
            Hit = Manager.createPlayer(getClass().getResourceAsStream("/hit.wav"), "audio/x-wav");
            Gameover = Manager.createPlayer(getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
            Levelwin = Manager.createPlayer(getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
            Click = Manager.createPlayer(getClass().getResourceAsStream("/click.wav"), "audio/x-wav");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The background track plays only while the screen is M.GamePlay and sound is on. It is
     * stopped on any other screen or when sound is off, so calling this after each screen change
     * keeps the music in step. Media errors are swallowed.
     */
    public void BgSound() {
        try {
            if (Bg != null) {
                if (sound == 0) {
                    if (M.GameScreen == M.GamePlay) {
                        Bg.start();
                    } else {
                        Bg.stop();
                    }

                } else {
                    Bg.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the blast sound only when sound is on and the screen is M.GamePlay, and stops it in
     * every other case.
     */
    public void BlastSound() {
        try {
            if (Blast != null) {
                if (sound == 0 && M.GameScreen == M.GamePlay) {
                    if (M.GameScreen != M.GamePause) {
                        Blast.start();
                    } else {
                        Blast.stop();
                    }
                } else {
                    Blast.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the hit sound when sound is on and stops it otherwise; GameoverSound, LevelwinSound
     * and ClickSound follow the same pattern with their own players.
     */
    public void HitSound() {
        try {
            if (Hit != null) {
                if (sound == 0) {
                    Hit.start();
                } else {
                    Hit.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    public void GameoverSound() {
        try {
            if (Gameover != null) {
                if (sound == 0) {
                    Gameover.start();
                } else {
                    Gameover.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    public void LevelwinSound() {
        try {
            if (Levelwin != null) {
                if (sound == 0) {
                    Levelwin.start();
                } else {
                    Levelwin.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike BgSound, this starts Bg on any screen and has no null check. A null Bg throws inside
     * the try, and the empty catch swallows the exception, so nothing plays.
     */
    public void BG() {
        try {
            if (sound == 0) {
                Bg.start();
                Bg.setLoopCount(-1);
            } else {
                Bg.stop();
            }
        } catch (Exception e) {
        }
    }

    public void ClickSound() {
        try {
            if (Click != null) {
                if (sound == 0) {
                    Click.start();
                } else {
                    Click.stop();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs full screen and starts on the logo screen. Exceptions from setup are swallowed, so a
     * failed step leaves the fields after it unset.
     */
    public Main(MIDlet _midlet) {
        mid = _midlet;
        setFullScreenMode(true);
        TX = 640;
        TY = 360;
        M.GameScreen = M.GameLogo;
        try {
            // The order matters: root must exist before init, because init ends in GameReset.
            // CheckDB and LoadSound come after the images are loaded.
            root = new Group(this);
            init();
            CheckDB();
            LoadSound();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the database helper, seeds it when it is empty, then loads the five high scores and
     * the unlocked level into fields.
     */
    public void CheckDB() {
        db = new database();
        // A READ_db result of 0 marks an empty store. In that case it writes a first record, the
        // level value "1" and the initial scores before anything is read, so the reads below
        // always find data.
        if (db.READ_db() == 0) {
            db.INSERT_db("" + 1);
            db.INSERT_LEVEL("1");
            db.INSERT_Score();
            System.out.println("check db i s call");
        }
        // Replaces the five-slot array from the field initializer. Slot i gets the score stored at
        // 1-based index i + 1, so slot 0 reads index 1.
        this.mHighScore = new int[5];
        for (int i = 0; i < this.mHighScore.length; i++) {
            this.mHighScore[i] = db.READ_Score((i + 1));
            System.out.println("read " + this.mHighScore[i]);
        }
        // UnlockNo comes from the stored level value, which is "1" on a freshly seeded store.
        UnlockNo = db.READ_LEVEL();
    }

    /**
     * Loads the gameplay images, the menu images and the digit fonts, allocates the figures and
     * trajectory buffers, then calls GameReset. If any step throws, the catch ends initialization
     * there and the later fields keep their defaults.
     */
    void init() {
        DelayCnt = 0;
        try {
            mImg_pause = add("pauseimg.png");
            mImg_Fire_animation = add("Fire_animation.png");
            backBG = add("backimg.jpg");
            mTex_Logo = add("gameneeti.jpg");
            mTexGameBg = add("background.jpg");
            mImg_gun = add("user_gun.png");
            // Thirteen blast frames, from blast0.png to blast12.png, in playback index order.
            Img_Dieblast = new Image[13];
            for (int i = 0; i < 13; i++) {
                Img_Dieblast[i] = add("blast" + i + ".png");
            }
            Img_Bomb = new Image[3];
            Img_Bomb1 = new Image[3];
            for (int i = 0; i < Img_Bomb.length; i++) {
                Img_Bomb[i] = add("missile" + i + ".png");
            }
            for (int i = 0; i < Img_Bomb1.length; i++) {
                Img_Bomb1[i] = add("missilev" + i + ".png");
            }
            Img_opoGun = (add("opo_gun2.png"));
            Img_opoBody = new Image[3];
            for (int i = 0; i < Img_opoBody.length; i++) {
                Img_opoBody[i] = (add("villain" + i + ".png"));
            }
            Img_OpoDie = new Image[3];
            for (int i = 0; i < Img_OpoDie.length; i++) {
                Img_OpoDie[i] = (add("villain" + i + ".png"));
            }

            Img_userBody = new Image[2];
            for (int i = 0; i < Img_userBody.length; i++) {
                Img_userBody[i] = (add("Player" + i + ".png"));
            }
            Img_userDie = new Image[2];
            Img_userDie[0] = (add("Player0.png"));
            Img_userDie[1] = (add("Player1.png"));
            Img_GunBlast = new Image[4];
            for (int i = 0; i < Img_GunBlast.length; i++) {
                Img_GunBlast[i] = (add("Fire_animation.png"));
            }
            mImgdot = (add("dot.png"));
            LoadUiImages();
            // Two player slots and four opponent slots match the largest counts any level sets:
            // mNoUser up to 2 and mNoOpp up to 4.
            player = new Ball[2];
            Opp = new Ball[4];
            for (int i = 0; i < player.length; i++) {
                player[i] = new Ball(0, 0, 0, 0);
            }
            for (int i = 0; i < Opp.length; i++) {
                Opp[i] = new Ball(0, 0, 0, 0);
            }
            sBall = new ThroughBall[1];
            sBall[0] = new ThroughBall();
            // 200 dot positions all start at -100 on both axes, until positions are written into
            // them.
            dotx = new float[200];
            doty = new float[200];
            for (int i = 0; i < dotx.length; i++) {
                dotx[i] = -100;
                doty[i] = -100;
            }
            dot1x = new float[50];
            dot1y = new float[50];
            mHording = new ThroughBall[5];
            for (int i = 0; i < mHording.length; i++) {
                mHording[i] = new ThroughBall();
            }

            // font must run before GameReset, and GameReset must come last, because ResetLevel
            // reads Img_userBody and Img_opoBody and fills in player and Opp, all created above.
            font();
            GameReset();
        } catch (Exception e) {
        }
    }

    /**
     * Most menu buttons load as pairs, where index 0 is the normal image and index 1 the selected
     * image.
     */
    void LoadUiImages() {
        mAboutus = new Image[2];
        mAboutus[0] = add("aboutus.png");
        mAboutus[1] = add("aboutus1.png");
        mHelp = new Image[2];
        mHelp[0] = add("help.png");
        mHelp[1] = add("help1.png");
        mTexMenuBg = add("menu.jpg");
        mTexSplash = add("splash.jpg");
        mTexNewGame = new Image[2];
        mOption = new Image[2];
        mQuit = new Image[2];
        mTexHighScore = new Image[2];
        mTexNewGame[0] = add("newgame.png");
        mTexNewGame[1] = add("newgame1.png");
        mOption[0] = add("options.png");
        mOption[1] = add("optionssel.png");
        mQuit[0] = add("quit.png");
        mQuit[1] = add("quitsel.png");
        mTexHighScore[0] = add("highscore.png");
        mTexHighScore[1] = add("highscore1.png");
        mTexhelpTxt = add("helptext.png");
        mTexLock = add("lock.png");
        mTexUnLock = add("unlock.png");
        mTexBack = add("back.png");
        mTexSound = new Image[2];
        mTexSound[0] = add("soundon.png");
        mTexSound[1] = add("soundoff.png");
        mTexPause = add("pause.png");
        // Img_Popup shares the same Image object as the menu background and is not a separate
        // copy.
        Img_Popup = mTexMenuBg;
        Img_LevelClr = (add("levelwin.png"));
        Img_Congrats = (add("congratulations.png"));
        Img_GameOver = (add("gameover.png"));
        Img_Pause = (add("pausetxt.png"));
        Img_Level = (add("level.png"));
        Img_Score = (add("score.png"));
        Img_CntBtn = (add("playbtn.png"));
        Img_ReplayBtn = (add("retrybtn.png"));
        Img_NextBtn = (add("nextlevelbtn.png"));
        Img_MenuBtn = (add("menubtn.png"));
        // The previous button is made at load time by mirroring the next button with
        // Sprite.TRANS_MIRROR, so no separate file is needed.
        Img_PrevBtn = Image.createImage(Img_NextBtn, 0, 0, Img_NextBtn.getWidth(), Img_NextBtn.getHeight(),
                Sprite.TRANS_MIRROR);
        Img_Touch2Play = (add("TouchToplay.png"));
        ImgAboutUsTxt = (add("aboutustxt.png"));
        ImgHighScore = (add("high_score.png"));
        Img_Font = (add("fontstrip.png"));
        Img_Font2 = (add("fontstripselect.png"));
        Img_Btn1 = (add("Btn1.png"));
        Img_Btn2 = (add("Btn2.png"));
        Img_icon0 = (add("icon0.png"));
        Img_icon1 = (add("icon1.png"));
        Img_image0 = (add("image0.png"));
        Img_image1 = (add("image1.png"));
    }

    /**
     * Cuts each of two horizontal digit strips into ten equal slices, giving mTex_Font and
     * mTex_Font1 one image per digit from 0 to 9.
     */
    void font() {
        mTex_Font = new Image[10];
        mTex_Font1 = new Image[10];
        Image b = add("fontstrip.png");

        for (int i = 0; i < mTex_Font.length; i++) {
            // The slice start is (i * width) / 10 with integer division. For a 200-pixel strip,
            // each slice is 20 wide and slice 3 starts at x 60.
            mTex_Font[i] = Image.createImage(b, i * b.getWidth() / mTex_Font.length, 0, b.getWidth() / mTex_Font.length,
                    b.getHeight(), Sprite.TRANS_NONE);
        }

        b = add("fontstripscore.png");
        for (int i = 0; i < mTex_Font1.length; i++) {
            mTex_Font1[i] = Image.createImage(b, i * b.getWidth() / mTex_Font1.length, 0,
                    b.getWidth() / mTex_Font1.length, b.getHeight(), Sprite.TRANS_NONE);
        }
    }

    /**
     * Resets the per-attempt counters and the projectile, aims the guns, and then places the
     * figures for mLevel through ResetLevel. It is called at startup and on each level advance.
     */
    void GameReset() {

        Counter = 0;
        side = 0;
        mBack1X = 0;
        ThrowCount = -1;
        blastCount = 0;
        // Setting blastx and blasty to -500 keeps the blast position far from any figure until a
        // new blast is placed.
        blastx = -500;
        blasty = -500;
        LandCnt = 100;
        // The thrown ball is parked at -100, -100 with zero velocity, and ThrowCount -1 marks that
        // nothing has been thrown yet.
        sBall[0].vx = sBall[0].vy = 0;
        sBall[0].x = sBall[0].y = -100;
        vx1 = -M.Normalspeed;
        root.Stopcount = 0;

        // Player guns start at angle 90 and opponent guns at 180. Every slot is reset, including
        // slots the coming level does not use.
        for (int i = 0; i < player.length; i++) {
            player[i].GunAng = 90;

        }
        for (int i = 0; i < Opp.length; i++) {

            Opp[i].GunAng = 180;

        }
        ResetLevel();
    }

    /**
     * Sets the figure counts, opponent speed, speed limit, track length and start positions for
     * mLevel. When mLevel is 0 or above 30, no case matches and only player[0]'s base position is
     * set.
     */
    private void ResetLevel() {
        float PlayerDy = root.getHeight(Img_userBody[0].getHeight() / 20) - 15;
        float PlayerDx = root.getWidth(Img_userBody[0].getWidth() / 2);
        float oppdy = root.getHeight(Img_opoBody[0].getHeight() / 20) - 15;
        float oppdx = root.getWidth(Img_opoBody[0].getWidth() / 2);
        // Player[0]'s base x is twice PlayerDx and its y sits PlayerDy above the ground line at
        // 360. The two-player levels offset from this base.
        player[0].PosX = 2 * PlayerDx;
        player[0].PosY = 360 - PlayerDy;
        // plyNo and oppoNo always hold the highest used index, one less than the count. OppSpeed,
        // SpeedLimit and mTotalLength are set per level.
        switch (mLevel) {
            case 1://level1

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 30;
                SpeedLimit = 40;
                mTotalLength = 1280;

                // Opp[0].PosX/PosY are assigned before set(), because the later opponents are
                // placed relative to Opp[0].PosX. With mTotalLength 1280 and oppdx 20, Opp[0] is at
                // 1220 and a second opponent 3*oppdx back is at 1160.
                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 0);
                break;


            case 2://level2    level 2

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 30;
                SpeedLimit = 40;
                mTotalLength = 1280;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                break;

            case 3://level3  level 3

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 31;
                SpeedLimit = 40;
                mTotalLength = 1300;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                break;

            // From level 4 on, opponents beyond Opp[0] are placed behind it toward the player.
            // Here the spacing is 3 * oppdx; levels 7 and later use 2 * oppdx.
            case 4://level4 level 4

                mNoUser = 1;
                mNoOpp = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 31;
                SpeedLimit = 40;
                mTotalLength = 1400;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (3 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            // This is the first level with two players. Player[0] is set one PlayerDx behind its
            // base, and player[1] is placed from player[0].PosX as it stands after player[0].set.
            case 5://level5  level 5

                mNoUser = 2;
                mNoOpp = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 32;
                SpeedLimit = 40;
                mTotalLength = 1400;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (3 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 6://level6  level 6

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 32;
                SpeedLimit = 45;
                mTotalLength = 1500;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                break;

            // With mTotalLength 1600 and oppdx 20, Opp[0] is at 1540, and the others sit 2 * oppdx
            // apart, at 1500 and 1460.
            case 7://level7   level 7

                mNoUser = 2;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 33;
                SpeedLimit = 45;
                mTotalLength = 1600;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 8://level8   level 8

                mNoUser = 1;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 35;
                SpeedLimit = 45;
                mTotalLength = 1700;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            // Uses all four opponent slots. With Opp[0] at 1640 and oppdx 20, the others are at
            // 1600, 1560 and 1520.
            case 9://level9   level 9

                mNoUser = 2;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 35;
                SpeedLimit = 50;
                mTotalLength = 1700;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 10://level10  level 10

                mNoUser = 1;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 35;
                SpeedLimit = 50;
                mTotalLength = 1800;

                Opp[0].PosX = mTotalLength - (3 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                break;

            // From level 11, OppSpeed and SpeedLimit drop to the 18 to 28 range while the track
            // keeps growing, and Opp[0] moves to 2 * oppdx from the track end.
            case 11://level11  level 11

                mNoOpp = 3;
                mNoUser = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 18;
                SpeedLimit = 23;
                mTotalLength = 1850;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 12://level12  level 12

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 19;
                SpeedLimit = 23;
                mTotalLength = 1850;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                break;

            case 13://level13  level 13

                mNoOpp = 2;
                mNoUser = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 18;
                SpeedLimit = 24;
                mTotalLength = 1900;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            // Both players get the same last argument here, and player[0] keeps its base x rather
            // than being shifted back.
            case 14://level14  level 14

                mNoUser = 2;
                mNoOpp = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 19;
                SpeedLimit = 24;
                mTotalLength = 1950;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 15://level15  level 15

                mNoUser = 2;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 20;
                SpeedLimit = 26;
                mTotalLength = 2000;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                break;

            case 16://level16  level 16

                mNoUser = 1;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 20;
                SpeedLimit = 28;
                mTotalLength = 2000;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 17://level17  level 17

                mNoUser = 2;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 22;
                SpeedLimit = 30;
                mTotalLength = 2050;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 18://level18  level 18

                mNoUser = 1;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 22;
                SpeedLimit = 30;
                mTotalLength = 2100;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            // In levels 19, 20, 29 and 30, Opp[0] sits only one oppdx from the track end. For
            // example, 2150 - 20 gives 2130.
            case 19://level19  level 19

                mNoUser = 2;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 23;
                SpeedLimit = 35;
                mTotalLength = 2150;

                Opp[0].PosX = mTotalLength - (oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 20://level 20   level 20

                mNoUser = 2;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 25;
                SpeedLimit = 35;
                mTotalLength = 2200;

                Opp[0].PosX = mTotalLength - (oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                break;

            case 21://level21  level 21

                mNoOpp = 2;
                mNoUser = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 18;
                SpeedLimit = 23;
                mTotalLength = 2250;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 22://level22  level 22

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 19;
                SpeedLimit = 23;
                mTotalLength = 2300;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                break;

            case 23://level 23   level 23

                mNoOpp = 2;
                mNoUser = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 18;
                SpeedLimit = 24;
                mTotalLength = 2350;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 1);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);

                break;

            case 24://level24  level 24

                mNoUser = 2;
                mNoOpp = 2;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 19;
                SpeedLimit = 24;
                mTotalLength = 2400;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 25://level25  level 25

                mNoUser = 2;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 20;
                SpeedLimit = 26;
                mTotalLength = 2400;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);

                break;

            case 26://level26  level 26

                mNoUser = 1;
                mNoOpp = 1;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 20;
                SpeedLimit = 28;
                mTotalLength = 2450;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 1);
                break;

            case 27://level27  level 27

                mNoUser = 2;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 22;
                SpeedLimit = 30;
                mTotalLength = 2450;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 28://level28  level 28

                mNoUser = 1;
                mNoOpp = 3;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 22;
                SpeedLimit = 30;
                mTotalLength = 2500;

                Opp[0].PosX = mTotalLength - (2 * oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            case 29://level29  level 29

                mNoUser = 2;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 23;
                SpeedLimit = 35;
                mTotalLength = 2500;

                Opp[0].PosX = mTotalLength - (oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX - PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 1);
                player[1].set(player[0].PosX + PlayerDx, player[0].PosY, PlayerDx, PlayerDy, 0);

                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                break;

            // This is the last level. keyPressed's advance on key -6 stops at mLevel 30, so no
            // level past this one is reached.
            case 30://level30 level 30

                mNoUser = 1;
                mNoOpp = 4;
                plyNo = mNoUser - 1;
                oppoNo = mNoOpp - 1;
                OppSpeed = 25;
                SpeedLimit = 35;
                mTotalLength = 2500;

                Opp[0].PosX = mTotalLength - (oppdx);
                Opp[0].PosY = 360 - oppdy;

                player[0].set(player[0].PosX, player[0].PosY, PlayerDx, PlayerDy, 0);
                Opp[0].set(Opp[0].PosX, Opp[0].PosY, oppdx, oppdy, 2);
                Opp[1].set(Opp[0].PosX - (2 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                Opp[2].set(Opp[0].PosX - (4 * oppdx), Opp[0].PosY, oppdx, oppdy, 0);
                Opp[3].set(Opp[0].PosX - (6 * oppdx), Opp[0].PosY, oppdx, oppdy, 2);
                break;
        }
    }

    /**
     * The touch event codes passed to root are 1 for press, 2 for release and 3 for drag.
     */
    public void pointerPressed(int x, int y) {
        root.TouchEvent(1, x, y);
    }

    protected void pointerDragged(int x, int y) {
        if (!isOppChance) {
            root.TouchEvent(3, x, y);
        }
        // Any drag clears the menu selection, so when HandleMenu gets the release it sees 0 and
        // takes no menu action.
        mMenuSel = 0;
    }

    public void pointerReleased(int x, int y) {
        root.TouchEvent(2, x, y);
    }

    /**
     * Tracks a two-step tap. A press (event 1) records which of four stacked buttons it hit, and a
     * release (event 2) changes the screen for that button. It returns false only when the
     * end-screen instance is already running.
     */
    boolean HandleMenu(int event, int x, int y) {
        float dx = mTexNewGame[0].getWidth() / 2;
        float dy = mTexNewGame[0].getHeight() / 2;
        if (event == 1) {
            // The buttons sit at relative heights 0.5, 0.2, -0.1 and -0.39 in one column. The
            // checks run in order, so if a press overlaps two regions, the later button wins.
            if (root.CircRectsOverlap(root.XPos(0.4f), root.YPos(0.5f), dx, dy, x, y, 0.05f)) {
                mMenuSel = 1;
            }
            if (root.CircRectsOverlap(root.XPos(0.4f), root.YPos(0.2f), dx, dy, x, y, 0.05f)) {
                mMenuSel = 2;
            }
            if (root.CircRectsOverlap(root.XPos(0.4f), root.YPos(-0.1f), dx, dy, x, y, 0.05f)) {
                mMenuSel = 3;
            }
            if (root.CircRectsOverlap(root.XPos(0.4f), root.YPos(-0.39f), dx, dy, x, y, 0.05f)) {
                mMenuSel = 4;
            }
        }
        // A release with mMenuSel at 0 falls through the switch and only resets it, so a release
        // with no prior hit does nothing.
        if (event == 2) {
            switch (mMenuSel) {
                case 1:
                    M.GameScreen = M.GameLevSel;
                    break;
                case 2:
                    M.GameScreen = M.Option;
                    break;
                case 3:
                    M.GameScreen = M.GameHighScore;
                    break;
                case 4:
                    vservMidlet = mid;
                    // The static flag allows only one end-screen instance. Nothing in this class
                    // resets it, so later quit taps return false.
                    if (isEndInstanceRunning) {
                        return false;
                    }
                    isEndInstanceRunning = true;
                    // Builds the ad configuration from fixed string pairs each time and hands it,
                    // with the MIDlet, to a new manager whose showAtEnd is called.
                    configHashTable = new Hashtable();
                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");
                    VservManager vservManager = new VservManager(vservMidlet, configHashTable);

                    vservManager.showAtEnd();
                    break;
            }
            mMenuSel = 0;
        }
        return true;
    }

    /**
     * Checks whether point (x1, y1) lies inside the rectangle whose top-left is (x, y) and whose
     * size is dx by dy. Edges are excluded: with x 10 and dx 20, only x1 from 11 to 29 passes.
     */
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
        if (x1 > x && x1 < x + dx) {
            if (y1 > y && y1 < y + dy) {

                return true;

            } else {

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * All drawing is delegated to root. Two garbage-collection requests follow each frame.
     */
    public void paint(Graphics g) {
        root.paint(g);
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * serviceRepaints blocks until the queued paint finishes, so each pass draws one frame.
     * Because sleep(0) adds no delay, the frame rate is limited only by how long painting takes.
     * The loop has no exit.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(0);
                repaint();
                serviceRepaints();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Prefixes "/" so the name resolves from the JAR root. On failure it prints the exception and
     * returns null rather than throwing.
     */
    Image add(String ID) {
        try {
            return Image.createImage("/" + ID);
        } catch (Exception ex) {
            System.out.println("object not come " + ex);
            return null;
        }
    }

    /**
     * Rotate is a Sprite transform constant applied to a full copy of img. It returns null if
     * creation fails.
     */
    Image addRotate(Image img, int Rotate) {
        try {
            return Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Rotate);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Remaps raw key codes when the device gives numeric keys no game action, sends the key to the
     * menu or level-select handler, and then applies the soft-key, star and pound shortcuts for
     * the current screen.
     */
    protected void keyPressed(int key) {

        int gameKey = getGameAction(key);
        boolean keyChanged = false;
        // The remap applies only when every numeric key returns game action 0. keyChanged makes
        // the first matching code win, and gameKey still holds the action for the original key.
        if ((getGameAction(Canvas.KEY_NUM0) == 0)
                && (getGameAction(Canvas.KEY_NUM1) == 0)
                && (getGameAction(Canvas.KEY_NUM2) == 0)
                && (getGameAction(Canvas.KEY_NUM3) == 0)
                && (getGameAction(Canvas.KEY_NUM4) == 0)
                && (getGameAction(Canvas.KEY_NUM5) == 0)
                && (getGameAction(Canvas.KEY_NUM6) == 0)
                && (getGameAction(Canvas.KEY_NUM7) == 0)
                && (getGameAction(Canvas.KEY_NUM8) == 0)
                && (getGameAction(Canvas.KEY_NUM9) == 0)) {
            if (key == 106) {
                key = KEY_POUND;
                keyChanged = true;
            }

            if (key == 117 && keyChanged == false) {
                key = KEY_STAR;
                keyChanged = true;
            }

            if (key == 109 && keyChanged == false) {
                key = KEY_NUM0;
                keyChanged = true;
            }

            if (key == 114 && keyChanged == false) {
                key = KEY_NUM1;
                keyChanged = true;
            }

            if (key == 116 && keyChanged == false) {
                key = KEY_NUM2;
                keyChanged = true;
            }

            if ((key == 121) && keyChanged == false) {
                key = KEY_NUM3;
                keyChanged = true;
            }

            if ((key == 102) && keyChanged == false) {
                key = KEY_NUM4;
                keyChanged = true;
            }

            if ((key == 103) && keyChanged == false) {
                key = KEY_NUM5;
                keyChanged = true;
            }

            if ((key == 104) && keyChanged == false) {
                key = KEY_NUM6;
                keyChanged = true;
            }

            if ((key == 118) && keyChanged == false) {
                key = KEY_NUM7;
                keyChanged = true;
            }

            if ((key == 98) && keyChanged == false) {
                key = KEY_NUM8;
                keyChanged = true;
            }

            if ((key == 110) && keyChanged == false) {
                key = KEY_NUM9;
                keyChanged = true;
            }
        }

        // The menu and level-select handlers in root receive the key after remapping.
        switch (M.GameScreen) {
            case M.GameMenu:
                root.HandleMenuKey(key, gameKey);
                break;
            case M.GameLevSel:
                root.HandleLevelKey(key, gameKey);
                break;
        }

        // Key code -7 goes back one screen. From high score, level select or help it returns to
        // the menu with the first entry selected. During play or on the win transition it goes to
        // level select, and from the game-over transition it also resets StartCnt.
        if (key == -7) {
            switch (M.GameScreen) {
                case M.GameHighScore:
                case M.GameLevSel:
                case M.GameHelp:
                    M.GameScreen = M.GameMenu;
                    mMenuSel = 1;
                    break;
                case M.GamePlay:
                case M.Going2GameWin:
                    M.GameScreen = M.GameLevSel;
                    mMenuSel = 0;
                    break;
                case M.Going2GameOver:
                    M.GameScreen = M.GameLevSel;
                    StartCnt = 0;
                    break;
            }
        }
        // On the win transition, key code -6 advances to the next level, rebuilds it through
        // GameReset and shows the start screen. At level 30 the key does nothing.
        if (key == -6) {
            switch (M.GameScreen) {
                case M.Going2GameWin:
                    if (mLevel < 30) {
                        mLevel++;
                        GameReset();
                        M.GameScreen = M.GameStart;
                    }
                    break;
            }
        }
        // The star key turns sound on or off during play or pause only.
        if (key == KEY_STAR) {
            switch (M.GameScreen) {
                case M.GamePause:
                case M.GamePlay:
                    if (sound == 0) {
                        sound = 1;
                    } else {
                        sound = 0;
                    }
                    break;
            }
        }
        // The pound key toggles between play and pause. It does nothing on other screens.
        if (key == KEY_POUND) {
            switch (M.GameScreen) {
                case M.GamePause:
                    M.GameScreen = M.GamePlay;
                    break;

                case M.GamePlay:
                    M.GameScreen = M.GamePause;
                    break;
            }
        }

    }

    /**
     * Nearest-neighbour resize that keeps alpha. Each target pixel (x, y) copies source pixel (x *
     * srcw / width, y * srch / height). Shrinking a 100x50 image to 50x25 maps target x 10 to
     * source x 20.
     */
    public static Image scale(Image src, int width, int height) {
        int scanline = src.getWidth();
        int srcw = src.getWidth();
        int srch = src.getHeight();
        int[] buf = new int[srcw * srch];
        src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);

        int[] buf2 = new int[width * height];
        int y, c1, c2, x;
        for (y = 0; y < height; y++) {
            c1 = y * width;
            // c2 is the start of the chosen source row, and scanline equals srcw because the whole
            // image was read with that stride.
            c2 = (y * srch / height) * scanline;
            for (x = 0; x < width; x++) {
                buf2[c1 + x] = buf[c2 + x * srcw / width];
            }//end for x
        }//end for y

        return Image.createRGBImage(buf2, width, height, true);
    }//end scale()

    /**
     * Resizes by separate ratios with integer steps and remainders instead of a per-pixel
     * division. Both ratios must give at least one pixel each way; a result of 0 width or height
     * makes the divisions below throw ArithmeticException.
     */
    public Image rescaleImage(Image original, double XRatio, double YRatio) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        int newWidth = (int) (XRatio * originalWidth);
        int newHeight = (int) (YRatio * originalHeight);
        int[] rawInput = new int[originalHeight * originalWidth];
        original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth, originalHeight);
        int[] rawOutput = new int[newWidth * newHeight];

        // For 100 pixels shrunk to 40, XD is 2 and XR is 20. XE gains 20 per pixel and wraps at
        // 40, adding an extra step every second pixel, so the average step is 2.5 source pixels.
        // YD and YR work the same way for rows.
        int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
        int YR = originalHeight % newHeight;
        int XD = originalWidth / newWidth;
        int XR = originalWidth % newWidth;
        int outOffset = 0;
        int inOffset = 0;
        int YE = 0;
        for (int y = newHeight; y > 0; y--) {
            int XE = 0;
            for (int x = newWidth; x > 0; x--) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if (XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            // After a row, inOffset has moved one source row through the X steps. YD adds the
            // remaining whole rows of the vertical step, and YE adds one more row whenever its
            // remainder wraps.
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight) {
                YE -= newHeight;
                inOffset += originalWidth;
            }
        }
        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }

    public void moregames(String str) {
    }

    Image mImg_pause;
    Image mImg_Fire_animation;
    int plyNo;
    int oppoNo;
    Image backBG, mImg_levelwin, mImg_loss, mImg_cong;

    /**
     * Five high-score slots, which CheckDB fills from the store at indices 1 to 5.
     */
    int[] mHighScore = new int[5];
    int mIndex = 0;
    Image Img_Font2;
    Image Img_PrevBtn;
    Image Img_Btn1, Img_Btn2;
    Image Img_icon0, Img_icon1, Img_image0, Img_image1;
    Image Img_about_bord;
    /**
     * These are static, so the ad configuration, its MIDlet and the one-instance guard are shared
     * by every Main instance and outlive any single canvas.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;
}
