// Stand-in for the OZ viewer's OZStorage (the OZ Report viewer is not served): the viewer's shared layout metrics.
package oz.main;

import android.graphics.Point;

public final class OZStorage {
    public static int padding_5 = 5;
    public static int padding_10 = 10;
    public static Point m_ImagePickericonMargin = new Point(6, 6);
    public static Point m_ImagePickerPrevNexticonMargin = new Point(6, 6);

    private OZStorage() {
    }
}
