// Stand-in for the OZ viewer's ICImagePickerWnd (the OZ Report viewer is not served): the image-picker input of an OZ form, with its layout settings and actions; it has no camera.
package oz.client.shape.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import oz.util.OZButton;

/**
 * An image-picker view with public layout fields and fixed answers: with a null or empty tooltip
 * its height is 0, otherwise 48. Prev/next buttons and custom actions are off. Flash, shutter,
 * gallery, save and layout setup do nothing. getPrevButton and getNextButton build fresh buttons
 * with actions 2 and 0. Closing only hides the view and makes canCloseAction false.
 */
public class ICImagePickerWnd extends View {
    public boolean isShutterClicking;
    public boolean isFlushAnimation;
    public boolean shotTaken;
    public boolean hasPrevIcon;
    public boolean hasLastIcon;
    public boolean showOptions;
    public boolean showFirstOption;
    public boolean showSecondOption;
    public int m_ImagePickerIconPos;
    public int prevNextPos;
    public int flashMode;
    public float compLeft;
    public float compTop;
    public float compRight;
    public float compBottom;
    public float tooltipWidth;
    public OZImagePickerIDGuideView idGuideView;
    public OZButton firstIconButton;
    public OZButton prevIconButton;
    public OZButton nextIconButton;
    public OZButton lastIconButton;
    public OZButton prevButton;
    public OZButton nextButton;
    public LinearLayout topLayout;
    public LinearLayout optionLayout;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout topIconLayout;
    public LinearLayout bottomIconLayout;
    public LinearLayout aboveIconLayout;
    public LinearLayout belowIconLayout;
    public LinearLayout centerIconLayout;
    public LinearLayout tooltipButtonLayout;
    public LinearLayout tooltipLayout;

    private int cameraType;
    private String tooltip;
    private boolean closed;
    private Object bitmap;

    public ICImagePickerWnd(Context context, int cameraType, String tooltip) {
        super(context);
        this.cameraType = cameraType;
        this.tooltip = tooltip;
        firstIconButton = new OZButton(context, this);
        prevIconButton = new OZButton(context, this);
        nextIconButton = new OZButton(context, this);
        lastIconButton = new OZButton(context, this);
        centerIconLayout = new LinearLayout(context);
    }

    public int getCameraType() {
        return cameraType;
    }

    public String getTooltip_2() {
        return tooltip;
    }

    public boolean hasTooltip() {
        return tooltip != null && !tooltip.isEmpty();
    }

    public int getTooltipHeight() {
        return hasTooltip() ? 48 : 0;
    }

    public float getOZInputComponentButtonTextSize() {
        return 14f;
    }

    public int getOZInputComponentTitleTextAlign() {
        return android.view.Gravity.CENTER;
    }

    public float getOZInputComponentTitleTextSize() {
        return 14f;
    }

    /** The form's own action for icon slot n, or -1 for the default one. */
    public int getCustomAction(int slot) {
        return -1;
    }

    public boolean isNullBitmap() {
        return bitmap == null;
    }

    public boolean isNullBitmap(boolean shot) {
        return bitmap == null;
    }

    public boolean isHorizontal() {
        return getWidth() >= getHeight();
    }

    public boolean isMiddle() {
        return false;
    }

    public boolean isLanguage_US() {
        return true;
    }

    public boolean isEnablePrevNext() {
        return false;
    }

    public boolean isShowPrevNextBtn() {
        return false;
    }

    public boolean isShowPrevBtn() {
        return false;
    }

    public boolean isShowNextBtn() {
        return false;
    }

    public String getPrevCompId() {
        return null;
    }

    public String getNextCompId() {
        return null;
    }

    public void showPrevNextComp(String componentId, boolean previous) {
    }

    public OZButton getIconButton(OZButton button, int action, boolean visible) {
        button.setAction(action);
        button.setVisibility(visible ? VISIBLE : GONE);
        return button;
    }

    public OZButton getPrevButton(boolean hidden) {
        return getIconButton(new OZButton(getContext(), this), 2, !hidden);
    }

    public OZButton getNextButton(boolean hidden) {
        return getIconButton(new OZButton(getContext(), this), 0, !hidden);
    }

    public void setOZButtonOnClickListener(OZButton button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setPrevButtonOnClickListener(OZButton button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setNextButtonOnClickListener(OZButton button, View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void addIconLayout(LinearLayout layout) {
    }

    public void addPrevNextLayout(LinearLayout layout) {
    }

    public void initOptionButtons() {
    }

    public void initIconButtons() {
    }

    public void initTooltip() {
    }

    /** There is no camera: the flash stays off. */
    public int nativeGetFlashMode() {
        return 0;
    }

    public void applyFlashMode() {
    }

    /** There is no camera to take a picture with. */
    public void onShutterClick(View view, OZButton first, OZButton second, OZButton third) {
    }

    public void showGallery() {
    }

    public void showSave() {
    }

    public boolean canCloseAction() {
        return !closed;
    }

    public void closeAction() {
        closeWindow(true);
    }

    public void closeWindow(boolean keep) {
        closed = true;
        setVisibility(GONE);
    }

    public void endIgnoreScrollEvent() {
    }
}
