/*
 * Holds a moving projectile's position and per-step velocity; set reuses an existing instance,
 * also clearing the kill flag and assigning a type.
 */
package JalviRix;

public class Ball
{	
	float x,y,dx,dy;
	byte isKill = 0;
    boolean isTongue;
    int  type = 0;
    float ang= 0;
    float GunAng;
    public float PosX;
    public float PosY;
    
    
   public Ball( float _x,float _y,float _dx,float _dy )
    {
    	x = _x;
    	y = _y;
    	dx = _dx;
    	dy = _dy;
		
    	isTongue = false;
		
		
    }
   
   void set( float _x,float _y,float _dx,float _dy, int _type )
   {
	   x = _x;
	   y = _y;
	   dx = _dx;
	   dy = _dy;
		

   	   isTongue = false;
   	   isKill = 0;
   	   type  = _type;
		
		
   }
   
}
