// Stand-in for AndroidX's ActivityCompat.Api31Impl.
package unnamed;

public class RationaleApi31 extends RationaleApi23 {
}
