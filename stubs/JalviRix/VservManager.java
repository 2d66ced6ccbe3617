/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad. showAtStart hands
 * control straight back to the MIDlet's startMainApp, and showAtEnd ends the MIDlet.
 */
package JalviRix;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	static boolean startMainApp;
	MIDlet midlet;

	public VservManager(MIDlet _midlet, Hashtable config)
	{
		midlet = _midlet;
	}

	public void showAtStart()
	{
		startMainApp = true;
		((JalviRix_2) midlet).startMainApp();
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
