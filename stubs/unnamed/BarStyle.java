// Stand-in for AndroidX's SystemBarStyle.
package unnamed;

public class BarStyle {

	public int color;
}
