// Stand-in for the OZ viewer's OZButton (the OZ Report viewer is not served): a button of the viewer's image picker, carrying its action number.
package oz.util;

import android.content.Context;
import android.widget.Button;

public class OZButton extends Button {
    private int action;

    public OZButton(Context context, Object owner) {
        super(context);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
