// Stand-in for the OZ viewer's OZImagePickerIDGuideView (the OZ Report viewer is not served): outlines where an ID card goes in the camera picture.
package oz.client.shape.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ProgressBar;

public class OZImagePickerIDGuideView extends View {
    private final Paint paint = new Paint();
    private float left;
    private float top;
    private float right;
    private float bottom;

    public OZImagePickerIDGuideView(Context context, ICImagePickerWnd picker, ProgressBar progressBar) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setComponentPos(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
