package JalviRix;

public class ThroughBall
{
	float x,y,vx,vy;

	/**
	 * Stops the ball and parks it off screen at -100,-100, where GameReset and SetBall park it.
	 */
	void reset()
	{
		vx = vy = 0;
		x = y = -100;
	}
}
