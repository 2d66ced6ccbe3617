package JalviRix;

/**
 * Arc tangents for CLDC 1.1, whose Math has no atan or atan2; built from arithmetic and sqrt.
 */
public class TrigMath
{
	/**
	 * Angle of the point (x, y) in radians, -PI..PI, as java.lang.Math.atan2 gives it.
	 */
	public static double atan2(double y, double x)
	{
		if (x > 0)
			return atan(y / x);
		if (x < 0)
			return (y >= 0) ? atan(y / x) + Math.PI : atan(y / x) - Math.PI;
		if (y > 0)
			return Math.PI / 2;
		if (y < 0)
			return -Math.PI / 2;
		return 0;
	}

	static double atan(double a)
	{
		if (a > 1)
			return Math.PI / 2 - atan(1 / a);
		if (a < -1)
			return -Math.PI / 2 - atan(1 / a);
		// Two half-angle steps bring |a| under tan(PI/16), where the series below converges fast.
		for (int i = 0; i < 2; i++)
			a = a / (1 + Math.sqrt(1 + a * a));
		double sum = 0, term = a;
		for (int n = 1; n < 30; n += 2)
		{
			sum += term / n;
			term = -term * a * a;
		}
		return 4 * sum;
	}
}
