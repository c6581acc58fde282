/*
 * Builds a full-screen dialog with a transparent background from a layout resource that is looked
 * up by name at runtime. The layout holds a content area, a top image, a close image and positive
 * and negative buttons. The constructor runs initView, which resolves the view ids, orders two
 * button rows from a stored layout mode, wires the click handlers and sizes the views for
 * landscape or portrait from the display metrics. The click handlers read the listener fields when
 * a click happens, so listeners set later through the setters still take effect. Each setter for a
 * button listener also shows or hides that button.
 */
package app.pay.order;

import app.asset.crypto.AdLog;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.codec.StringDecoder;
import app.message.DimensionUtils.DensityUtil;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jni.strings.NativeStringDecoder;

public class PopupDialog extends Dialog {
    private View positiveButton;
    /**
     * Null until setPositiveListener is called; while it is null, a click on the positive button
     * does nothing.
     */
    private View.OnClickListener positiveListener = null; // 默认监听器
    private View.OnClickListener negativeListener = null; // 默认监听器
    /**
     * Called by the close image's handler just before the dialog dismisses; it is set through
     * setDismissListener.
     */
    private View.OnClickListener dismissListener = null;

    private ImageView topImage;
    private ImageView closeImage;
    private LinearLayout contentLayout;
    private View negativeButton;

    /**
     * Resource ids of the two button rows, kept so the layout rules in initView can place one row
     * relative to the other by id.
     */
    private int firstRowId, secondRowId;

    private LinearLayout firstRowLayout;

    /**
     * This row is found through secondRowId; mode 0 places it below firstRowLayout.
     */
    private LinearLayout thirdRowLayout;

    /**
     * Read from preferences in initView with a default of 0. Mode 0 puts thirdRowLayout below
     * firstRowLayout, mode 1 puts firstRowLayout below it, and any other value keeps the positions
     * from the layout resource.
     */
    private int layoutMode;

    public PopupDialog(Context context) {
        super(context);
        // initView runs here so the view fields exist before any setter is called.
        initView(context);
    }

    //初始化
    public void initView(Context context) {
        int layoutId = context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 120), StringDecoder.decodeAndDecrypt(new byte[]{}, 219), context.getPackageName());
        // The mode is read before the layout check, so it is set even when the layout is missing.
        layoutMode = NamespacedPrefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 134), StringDecoder.decodeAndDecrypt(new byte[]{}, 63), 0);
        // When the layout name resolves to no resource, getIdentifier returns 0 and the method
        // stops here: no view field is assigned, no click handler is set and no content view is
        // installed.
        if (layoutId == 0) {
            return;
        }
        RelativeLayout popupLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
        int contentId = context.getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[]{}, 16), NativeStringDecoder.decodeString(new byte[]{}, 233), context.getPackageName());
        int id = context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 124), NativeStringDecoder.decodeString(new byte[]{}, 192), context.getPackageName());
        contentLayout = popupLayout.findViewById(contentId);
        topImage = popupLayout.findViewById(id);
        positiveButton = popupLayout.findViewById(context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 213), NativeStringDecoder.decodeString(new byte[]{}, 208), context.getPackageName()));
        negativeButton = popupLayout.findViewById(context.getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[]{}, 120), NativeStringDecoder.decodeString(new byte[]{}, 253), context.getPackageName()));
        closeImage = popupLayout.findViewById(context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), NativeStringDecoder.decodeString(new byte[]{}, 90), context.getPackageName()));
        firstRowId = getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 184), StringDecoder.decodeAndDecrypt(new byte[]{}, 56), getContext().getPackageName());
        secondRowId = getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[]{}, 195), NativeStringDecoder.decodeString(new byte[]{}, 175), getContext().getPackageName());
        firstRowLayout = popupLayout.findViewById(firstRowId);
        thirdRowLayout = popupLayout.findViewById(secondRowId);

        // 根据布局模式调整两行的上下顺序
        if (layoutMode == 0) {
            // Replacing the params drops any rules the row had in the layout resource; only BELOW
            // and a 20dp top margin remain.
            RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            buttonParams2.addRule(RelativeLayout.BELOW, firstRowId);
            buttonParams2.topMargin = DensityUtil.dpToPx(context, 20);
            thirdRowLayout.setLayoutParams(buttonParams2);

        } else if (layoutMode == 1) {
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            buttonParams.addRule(RelativeLayout.BELOW, secondRowId);
            buttonParams.topMargin = DensityUtil.dpToPx(context, 20);
            firstRowLayout.setLayoutParams(buttonParams);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped close view from transparent to opaque over 300 ms; dismiss()
                // below runs at once and does not wait for the animation.
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f);
                animator.setDuration(300);
                animator.start();
                // The dismiss listener runs before dismiss() is called.
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
                dismiss();
            }
        });

        // Neither button dismisses the dialog, so closing after a choice is up to the listener.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });

        /**适配横竖屏*/
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the default display, in pixels; a width greater than the height is
        // treated as landscape.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        int dialogHeight60 = DensityUtil.dpToPx(context, 60);
        int dialogHeight340 = DensityUtil.dpToPx(context, 340);
        AdLog.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), StringDecoder.decodeAndDecrypt(new byte[]{}, 3) + dialogHeight340 + StringDecoder.decodeAndDecrypt(new byte[]{}, 165) + widthPixels + StringDecoder.decodeAndDecrypt(new byte[]{}, 144) + heightPixels);
        if (widthPixels > heightPixels) {
            // The 340dp size is capped at the screen height so the content box fits a short
            // landscape screen.
            if (dialogHeight340 > heightPixels) {
                dialogHeight340 = heightPixels;
            }

            // The content box is (size − 60dp) wide and 10dp less than that tall. For example, if
            // 340dp gives 680px, 60dp gives 120px and 10dp gives 20px on a screen 1080px high, no
            // cap applies and the box is 560 by 540 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dialogHeight340 - dialogHeight60, dialogHeight340 - dialogHeight60 - DensityUtil.dpToPx(context, 10));
            params.bottomMargin = -dialogHeight60;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(params);
            AdLog.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 81), StringDecoder.decodeAndDecrypt(new byte[]{}, 87) + dialogHeight340);
            AdLog.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), NativeStringDecoder.decodeString(new byte[]{}, 201) + dialogHeight60);
            int paddingHeight = DensityUtil.dpToPx(context, 70);
            // The top image is 60dp tall and (size − 140dp) wide; in the example above, with 70dp
            // as 140px, it is 680 − 280 = 400px wide.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dialogHeight340 - paddingHeight * 2, dialogHeight60);
            // The negative bottom margin lets the image, which is placed ABOVE the content box,
            // overlap the box's top edge by 34dp.
            params2.bottomMargin = DensityUtil.dpToPx(context, -34);
            params2.topMargin = DensityUtil.dpToPx(context, 10);
            params2.addRule(RelativeLayout.ABOVE, contentId);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topImage.setLayoutParams(params2);
            //关闭按钮
            int closeHeight = DensityUtil.dpToPx(context, 40);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(closeHeight, closeHeight);
            // The close image sits to the right of the top image, which is found by the id
            // resolved earlier, with 10dp of left margin and 18dp of top margin.
            params3.addRule(RelativeLayout.RIGHT_OF, id);
            params3.leftMargin = DensityUtil.dpToPx(context, 10);
            params3.topMargin = DensityUtil.dpToPx(context, 18);
            closeImage.setLayoutParams(params3);

        } else {
            int dialogHeight30 = DensityUtil.dpToPx(context, 30);
            // In portrait the content spans the width minus 30dp on each side at a fixed 340dp
            // height, without the screen-height cap used in landscape.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight340);
            params.rightMargin = dialogHeight30;
            params.leftMargin = dialogHeight30;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(params);
            int paddingHeight = DensityUtil.dpToPx(context, 70);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight60);
            params2.rightMargin = paddingHeight;
            params2.leftMargin = paddingHeight;
            // Here the top image overlaps the content box by 22dp instead of 34dp.
            params2.bottomMargin = DensityUtil.dpToPx(context, -22);
            params2.addRule(RelativeLayout.ABOVE, contentId);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topImage.setLayoutParams(params2);

        }

        // Android requires requestWindowFeature to be called before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(popupLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置无遮罩
            // Zero decor padding and a transparent background let the full-screen layout reach the
            // window edges, with only the inflated views drawn.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //重新计算对话框窗口的位置和尺寸
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0); // 0: 完全透明, 1: 完全不透明
        }
    }

    /**
     * These static accessors return the listener stored on the given dialog, or null if none was
     * set.
     */
    public static View.OnClickListener getNegativeListener(PopupDialog popupDialog) {
        return popupDialog.negativeListener;
    }

    public static View.OnClickListener getDismissListener(PopupDialog popupDialog) {
        return popupDialog.dismissListener;
    }

    public static View.OnClickListener getPositiveListener(PopupDialog popupDialog) {
        return popupDialog.positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {

        // Passing null hides the negative button with GONE so it takes no space, and a non-null
        // listener makes it visible; this needs the button that initView found.
        negativeButton.setVisibility(negativeListener == null ? View.GONE : View.VISIBLE);

        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {

        // Same rule as the negative button: null hides the positive button, and any other value
        // shows it.
        positiveButton.setVisibility(positiveListener == null ? View.GONE : View.VISIBLE);

        this.positiveListener = positiveListener;
    }

    public void setDismissListener(View.OnClickListener negativeListener) {

        // Only stores the listener for the close image; the close image stays visible whatever is
        // passed, and null just skips the callback.
        this.dismissListener = negativeListener;
    }

}
