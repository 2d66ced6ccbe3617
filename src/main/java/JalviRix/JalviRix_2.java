/*
 * Acts as the MIDlet lifecycle entry point: startApp either starts the game directly or, the first
 * time, builds an ad configuration table and hands control to VservManager. startMainApp creates
 * the Main canvas once, shows it and runs it on its own thread. pauseMainApp saves progress when
 * in play, switches the shared M.GameScreen to the pause state and stops the sound players held by
 * Main.
 */
package JalviRix;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JalviRix_2 extends MIDlet 
{
	Main g;
	public boolean gamestart;
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isStartInstanceRunning;
	
	public void startMainApp() 
	{
		try
		{
			// Guards against creating a second Main and thread when the platform calls startApp
			// again after a pause.
			if (!gamestart)
			{
				g = new Main(this);
				Display.getDisplay(this).setCurrent(g);
				gamestart = true;

				Thread t = new Thread(g);
				t.start();
			}
			else
			{
				if (M.GameScreen==M.GamePause)
				{
				}
			}
		}
		catch(Exception e)
		{}
	}
	
	protected void pauseMainApp() 
	{
		try
		{
			if (M.GameScreen==M.GamePlay)
			{
				g.root.UpdateDB();
				M.GameScreen = M.GamePause;
			}
			
				g.Bg.stop();
				g.Blast.stop();
				g.Hit.stop();
				g.Gameover.stop();
				g.Levelwin.stop();
				g.Click.stop();
				
		}
		catch (Exception e){}
	}
	
	 protected void destroyApp(boolean unconditional)
     {
     }

     protected void pauseApp()
     {
       
   	if (!VservManager.startMainApp) return;
	 pauseMainApp();
   
    
    
}

     public void constructorMainApp() {
    	
     }

     protected void startApp()
     {
   
    	 if (VservManager.startMainApp)
    	 {

    		 startMainApp();
    		 return;
    	 } 
     
    	 // Stops a repeated startApp call from building another manager while the first start is
    	 // still pending.
    	 if (isStartInstanceRunning) return;
     
     
    	 isStartInstanceRunning = true; 
    	 configHashTable = new Hashtable();
 
    	 configHashTable.put("staticAdOnlyOnFailure","false");
 		configHashTable.put("staticAdTemplate","staticAd_start.txt");
 		configHashTable.put("zoneId","YOUR_ZONE_ID");
 		configHashTable.put("viewMandatory","true");
 		configHashTable.put("staticAdPosition",""+0);
 		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
 		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
 		configHashTable.put("showAds","true");

		VservManager manager = new VservManager(this, configHashTable);
		manager.showAtStart();
     }

     
}
