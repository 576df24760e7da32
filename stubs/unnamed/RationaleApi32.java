// Stand-in for AndroidX's ActivityCompat.Api32Impl.
package unnamed;

public class RationaleApi32 extends RationaleApi23 {
}
