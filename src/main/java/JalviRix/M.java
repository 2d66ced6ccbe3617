/*
 * Shared static game constants and mutable global state: the screen codes that M.GameScreen takes,
 * the design resolution, sound and pause flags, gun offset tables, speeds, gravity, and character
 * and stone identifiers. Every field is static, so any class reads and writes the same values
 * without passing an instance.
 */
package JalviRix;

public class M 
{

	
	/*
	 * Splash, Menu , Game, Set, Help, Setting 
	*/
	
	public static final int GameLogo = 0;
	public static final int GameMenu = 1;
	public static final int GameHelp = 2;
	public static final int GameLevSel = 3;
	public static final int GamePause = 4;
	public static final int GameOver= 5;
	public static final int GameComplete = 6;
	public static final int GamePlay = 7;

	public static final int GameSplash = 9;
	public static final int GameAbtUs = 10;
	public static final int GameHighScore = 11;

	public static final int Going2GameOver = 12;
	public static final int Going2GameWin = 13;
	public static final int GameStart = 14;

	public static final int GameWin = 15;
	public static final int GameGoingComplete = 16;

	public static final int Option = 17;
	
	/**
	 * Holds the current screen, starting at the logo; JalviRix_2 compares it with GamePlay and
	 * GamePause.
	 */
	public static int GameScreen = GameLogo;
	
	
	
	/**
	 * This is the fixed reference resolution; the Change values start equal to it and, not being
	 * final, can be altered at run time.
	 */
	public final static float mMaxX = 640;
	public final static float mMaxY = 360;
	
	public static float ChangeMaxX = 640;
	public static float ChangeMaxY = 360;
	
	public static boolean soundOn = true;
	public static boolean BgsetValue = true;
	
	public static boolean pause = false;
	
	static int[]PlayerGunX = new int[]{-17,-17};
	static int[]PlayerGunY = new int[]{-25,-25};
		
	static int[]EnemyGunX = new int[]{-5,-1,-5,-5};
	static int[]EnemyGunY = new int[]{-21,-21,-21,-23};
	
	public static int topspeed = 50;
	public static int Normalspeed = 30;
	public static int intY = -100;
	
	public static final float gravity = 0.9f;
	
	public final static float PlrSpeed = 10;
	
	public static final int ANIL = 0;
	public static final int SONU = 1;
	public static final int THOLA = 2 ;
	
	public static final int JOHN = 0;
	public static final int TUSHAR = 1;
	
	public static final int StoneNormal = 0;
	public static final int StoneFlip = 1;
}
