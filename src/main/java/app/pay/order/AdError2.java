/*
 * Builds a payment-style dialog that shows a price, a scrolling message and a pair of action
 * buttons, choosing one of three layouts during construction. initLayout looks up two layout
 * resources by name. It prefers the split layout, then the bottom layout, then a plain default
 * layout, depending on which names resolve to a nonzero id. Each builder stores the views it finds
 * in the shared fields, wires a close view to dismiss, and routes button taps to primaryListener
 * and secondaryListener, which callers set afterwards through setPrimaryListener and
 * setSecondaryListener. A stored orientation preference decides the vertical order of two sections
 * in the bottom layout and which of two panels starts selected in the split layout.
 */
package app.pay.order;

import app.asset.crypto.LogUtil;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.StringDecoder;
import app.message.DimensionUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;

import java.text.DecimalFormat;

/**
 * The public setters only touch views that the chosen builder looked up, so what each setter
 * affects depends on which of the three layouts was built.
 */
public class AdError2 extends Dialog {
    private TextView percentText;
    private ImageView closeButton;
    private ImageView bigIcon;
    private TextView messageText;
    private TextView priceText;
    private View primaryButton;
    private View secondaryButton;
    /**
     * Read when a tap happens: the primary button uses it in the default and bottom layouts, and
     * the help button uses it in the split layout when the first panel is selected. A null value
     * makes those taps do nothing.
     */
    private View.OnClickListener primaryListener;
    /**
     * Read when a tap happens: the secondary button uses it in the default and bottom layouts, and
     * the help button uses it in the split layout when the second panel is selected.
     */
    private View.OnClickListener secondaryListener;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private LinearLayout bodyLayout;
    private TextView titleView;
    /**
     * Resource ids of the two stacked sections, kept so the RelativeLayout BELOW rules in
     * buildBottomLayout can reference them. They stay 0 when another layout is built.
     */
    private int bottomLayoutId;
    private int topLayoutId;
    /**
     * Read from NamespacedPrefs in initLayout and 0 when unset. Only 0 and 1 change anything in
     * the builders; any other value leaves the inflated arrangement as it is.
     */
    private int orientation;
    private ImageView titleIcon;
    private ImageView helpButton;
    /**
     * In the split layout, true while the first panel is selected; the help button reads it to
     * choose between primaryListener and secondaryListener.
     */
    private boolean primaryEnabled;

    public AdError2(Context context, int priceCents, String message) {
        super(context);
        this.primaryListener = null;
        this.secondaryListener = null;
        // These defaults must be set before initLayout runs, because the split builder may
        // overwrite primaryEnabled from the orientation preference. Assigning it after the call
        // would undo an orientation of 1.
        this.primaryEnabled = true;
        this.initLayout(context, priceCents, message);
    }

    /**
     * Resources.getIdentifier returns 0 for a name that does not exist in the package, so a
     * positive id means that layout is present in the app's resources.
     */
    public void initLayout(Context context, int priceCents, String message) {
        int bottomLayoutId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 219), StringDecoder.decodeAndDecrypt(new byte[0], 83), this.getContext().getPackageName());
        int splitLayoutId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 44), NativeStringDecoder.decodeString(new byte[0], 234), this.getContext().getPackageName());
        // The third argument is the fallback, so a missing preference gives orientation 0.
        this.orientation = NamespacedPrefs.getInt(StringDecoder.decodeAndDecrypt(new byte[0], 127), NativeStringDecoder.decodeString(new byte[0], 237), 0);
        LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 240), NativeStringDecoder.decodeString(new byte[0], 224) + this.orientation + NativeStringDecoder.decodeString(new byte[0], 148) + priceCents + StringDecoder.decodeAndDecrypt(new byte[0], 21) + bottomLayoutId + NativeStringDecoder.decodeString(new byte[0], 73) + splitLayoutId);
        // The split layout wins when both layout names resolve; the default layout is used only
        // when neither does.
        if (splitLayoutId > 0) {
            this.buildSplitLayout(context, priceCents, message, splitLayoutId);
        } else if (bottomLayoutId > 0) {
            this.buildBottomLayout(context, priceCents, message, bottomLayoutId);
        } else {
            this.buildDefaultLayout(context, priceCents, message);
        }

    }

    /**
     * Sizes the window to wrap its content and centers it, inflates the default layout and
     * installs it, then looks up the price, message, percent, icon, close, button and title views.
     * Unlike the other builders it does not call applyWindowStyle, so the window stays wrapped and
     * centered.
     */
    private void buildDefaultLayout(Context context, int priceCents, String message) {
        String packageName = context.getPackageName();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity 17 is Gravity.CENTER; the -2 width and height below are WRAP_CONTENT.
        window.setGravity(17);
        attributes.width = -2;
        attributes.height = -2;
        window.setAttributes(attributes);
        int layoutId = context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 142), StringDecoder.decodeAndDecrypt(new byte[0], 111), context.getPackageName());
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root view's own layout parameters, so the window
        // attributes set above decide the dialog's size.
        ViewGroup group = (ViewGroup)inflater.inflate(layoutId, (ViewGroup)null);
        TextView kyuText = (TextView)group.findViewById(R.id.kyu);
        kyuText.setText(NativeStringDecoder.decodeString(new byte[0], 134));
        // The content must be installed before the findViewById calls below, because
        // Dialog.findViewById searches the window content set here.
        this.setContentView(group);

        int backgroundId = context.getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 200), NativeStringDecoder.decodeString(new byte[0], 5), packageName);
        this.getWindow().setBackgroundDrawableResource(backgroundId);
        TextView textView;
        // The price arrives in cents and is divided by 100 as a double before formatting, so 1999
        // is passed to the formatter as 19.99 and a suffix string is appended. A zero or negative
        // price leaves the price view as inflated.
        if (priceCents > 0) {
            DecimalFormat format = new DecimalFormat(NativeStringDecoder.decodeString(new byte[0], 136));
            Resources priceResources = context.getResources();
            String pricePackage = context.getPackageName();
            textView = (TextView) this.findViewById(priceResources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 87), StringDecoder.decodeAndDecrypt(new byte[0], 11), pricePackage));
            if (textView != null) {
                textView.setText(format.format((double) priceCents / 100.0D) + StringDecoder.decodeAndDecrypt(new byte[0], 96));
            }
        }

        // message must not be null here because length() is called on it; an empty message leaves
        // the view's inflated text in place.
        if (message.length() > 0) {
            Resources messageResources = context.getResources();
            String messagePackage = context.getPackageName();
            textView = (TextView)this.findViewById(messageResources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 15), StringDecoder.decodeAndDecrypt(new byte[0], 61), messagePackage));
            if (textView != null) {
                textView.setHorizontallyScrolling(true);
                // A repeat limit of -1 makes the marquee repeat indefinitely. A TextView marquee
                // only runs while the view is focused or selected, so the view is made focusable
                // and given focus.
                textView.setMarqueeRepeatLimit(-1);
                textView.setClickable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                textView.setText(message);
            }
        }

        Resources percentResources = context.getResources();
        String percentPackage = context.getPackageName();
        // percentText and titleIcon are looked up only in this builder, and setPercent writes to
        // them.
        this.percentText = (TextView)this.findViewById(percentResources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 73), StringDecoder.decodeAndDecrypt(new byte[0], 155), percentPackage));
        Resources iconResources = context.getResources();
        String iconPackage = context.getPackageName();
        this.titleIcon = (ImageView)this.findViewById(iconResources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 247), NativeStringDecoder.decodeString(new byte[0], 74), iconPackage));
        Resources closeResources = context.getResources();
        String closePackage = context.getPackageName();
        int closeId = closeResources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 142), NativeStringDecoder.decodeString(new byte[0], 233), closePackage);
        ImageView closeView = (ImageView)this.findViewById(closeId);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdError2.this.dismiss();
                }
            });
        }

        Resources primaryResources = context.getResources();
        String primaryPackage = context.getPackageName();
        this.primaryButton = this.findViewById(primaryResources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 190), NativeStringDecoder.decodeString(new byte[0], 134), primaryPackage));
        // The wrapper reads primaryListener at click time, so a later setPrimaryListener call
        // takes effect without registering a new click listener.
        if (this.primaryButton != null) {
            this.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdError2.this.primaryListener != null) {
                        AdError2.this.primaryListener.onClick(view);
                    }

                }
            });
        }

        // Both buttons start hidden. Calling setPrimaryListener or setSecondaryListener with a
        // non-null listener makes the matching button visible again.
        this.primaryButton.setVisibility(View.GONE);
        Resources secondaryResources = context.getResources();
        String secondaryPackage = context.getPackageName();
        this.secondaryButton = this.findViewById(secondaryResources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 31), NativeStringDecoder.decodeString(new byte[0], 107), secondaryPackage));
        if (this.secondaryButton != null) {
            this.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdError2.this.secondaryListener != null) {
                        AdError2.this.secondaryListener.onClick(view);
                    }

                }
            });
        }

        this.secondaryButton.setVisibility(View.GONE);
        Resources titleResources = context.getResources();
        String titlePackage = context.getPackageName();
        // titleView is assigned only here; setTitle checks it for null, so titles are ignored in
        // the other two layouts.
        this.titleView = (TextView)this.findViewById(titleResources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 29), NativeStringDecoder.decodeString(new byte[0], 173), titlePackage));
    }

    /**
     * Inflates the layout id found by initLayout and stores its views. It then orders the two
     * sections by orientation and sizes the body and icon for the screen's shape before installing
     * the layout full screen. The bottomLayoutId parameter is the layout to inflate; it shadows
     * the field of the same name, which is set further down to a different view id.
     */
    private void buildBottomLayout(final Context context, int priceCents, String message, int bottomLayoutId) {
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(bottomLayoutId, (ViewGroup)null);
        int bodyId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 31), NativeStringDecoder.decodeString(new byte[0], 176), this.getContext().getPackageName());
        int iconId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 22), NativeStringDecoder.decodeString(new byte[0], 9), this.getContext().getPackageName());
        this.bodyLayout = (LinearLayout)layout.findViewById(bodyId);
        this.bigIcon = (ImageView)layout.findViewById(iconId);
        this.messageText = (TextView)layout.findViewById(this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 141), NativeStringDecoder.decodeString(new byte[0], 214), this.getContext().getPackageName()));
        this.priceText = (TextView)layout.findViewById(this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 39), NativeStringDecoder.decodeString(new byte[0], 126), this.getContext().getPackageName()));
        this.primaryButton = layout.findViewById(this.getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[0], 166), NativeStringDecoder.decodeString(new byte[0], 1), this.getContext().getPackageName()));
        this.secondaryButton = layout.findViewById(this.getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[0], 8), StringDecoder.decodeAndDecrypt(new byte[0], 245), this.getContext().getPackageName()));
        this.closeButton = (ImageView)layout.findViewById(this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 10), StringDecoder.decodeAndDecrypt(new byte[0], 51), this.getContext().getPackageName()));
        this.topLayoutId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 188), NativeStringDecoder.decodeString(new byte[0], 183), this.getContext().getPackageName());
        this.bottomLayoutId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 186), StringDecoder.decodeAndDecrypt(new byte[0], 226), this.getContext().getPackageName());
        this.topLayout = (LinearLayout)layout.findViewById(this.topLayoutId);
        this.bottomLayout = (LinearLayout)layout.findViewById(this.bottomLayoutId);
        RelativeLayout.LayoutParams params;
        // Rule 3 is RelativeLayout.BELOW. Orientation 0 puts the bottom section under the top one
        // and orientation 1 puts the top section under the bottom one. Both cases use MATCH_PARENT
        // width (-1), wrapped height (-2) and a 10dp top margin.
        if (this.orientation == 0) {
            params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(3, this.topLayoutId);
            params.topMargin = DimensionUtils.DensityUtil.dpToPx(context, 10.0F);
            this.bottomLayout.setLayoutParams(params);
        } else if (this.orientation == 1) {
            params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(3, this.bottomLayoutId);
            params.topMargin = DimensionUtils.DensityUtil.dpToPx(context, 10.0F);
            this.topLayout.setLayoutParams(params);
        }

        // Same cents-to-units conversion as the default layout, for example 250 becomes 2.5 before
        // formatting, followed by a suffix string.
        if (priceCents > 0) {
            DecimalFormat format = new DecimalFormat(NativeStringDecoder.decodeString(new byte[0], 190));
            if (this.priceText != null) {
                String priceString = format.format((double) priceCents / 100.0D) + StringDecoder.decodeAndDecrypt(new byte[0], 87);
                this.priceText.setText(priceString);
            }
        }

        if (message.length() > 0 && this.messageText != null) {
            this.messageText.setText(message);
            this.messageText.setHorizontallyScrolling(true);
            this.messageText.setMarqueeRepeatLimit(-1);
            this.messageText.setClickable(true);
            this.messageText.setFocusableInTouchMode(true);
            this.messageText.requestFocus();
            // Tapping the message re-applies focusability and requests focus again, so the marquee
            // resumes after focus has moved to another view.
            this.messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdError2.this.messageText.setClickable(true);
                    AdError2.this.messageText.setFocusableInTouchMode(true);
                    AdError2.this.messageText.requestFocus();
                }
            });
        }

        // The close, primary and secondary views are used here without null checks, so the
        // inflated layout must contain all three.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdError2.this.dismiss();
            }
        });
        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdError2.this.primaryListener != null) {
                    AdError2.this.primaryListener.onClick(view);
                }

            }
        });
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdError2.this.secondaryListener != null) {
                    AdError2.this.secondaryListener.onClick(view);
                }

            }
        });
        RelativeLayout.LayoutParams bodyParams;
        // Screen size in pixels from the default display decides between landscape sizing (width
        // greater than height) and portrait sizing. 60dp is the button strip height and 350dp caps
        // the body height.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int buttonHeight = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 60.0F);
        int maxHeight = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 350.0F);
        LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 94), StringDecoder.decodeAndDecrypt(new byte[0], 57) + maxHeight + StringDecoder.decodeAndDecrypt(new byte[0], 36) + widthPixels + StringDecoder.decodeAndDecrypt(new byte[0], 20) + heightPixels);
        int size;
        int iconMargin;
        RelativeLayout.LayoutParams viewParams;
        if (widthPixels > heightPixels) {
            // Landscape: the dialog is square, limited by the screen height
            if (maxHeight > heightPixels) {
                size = heightPixels;
            } else {
                size = maxHeight;
            }

            // The body is size minus the button height wide and size minus 10dp tall. With size
            // 700 and a 120 px button, that is 580 by 680 px. Rule 13 centers it in the parent,
            // and its bottom margin is minus one button height.
            bodyParams = new RelativeLayout.LayoutParams(size - buttonHeight, size - DimensionUtils.DensityUtil.dpToPx(this.getContext(), 10.0F));
            bodyParams.bottomMargin = buttonHeight * -1;
            bodyParams.addRule(13);
            this.bodyLayout.setLayoutParams(bodyParams);
            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[0], 78), NativeStringDecoder.decodeString(new byte[0], 43) + size);
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[0], 113), StringDecoder.decodeAndDecrypt(new byte[0], 149) + buttonHeight);
            // The icon is size minus 70dp on each side wide, so 700 minus 2 times 140 gives 420 px
            // at density 2, and one button height tall. Rule 2 places it above the body and rule
            // 14 centers it horizontally. The -34dp bottom margin pulls it down over the body's
            // top edge.
            iconMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 70.0F);
            params = new RelativeLayout.LayoutParams(size - iconMargin * 2, buttonHeight);
            params.bottomMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), -34.0F);
            params.topMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 10.0F);
            params.addRule(2, bodyId);
            params.addRule(14);
            this.bigIcon.setLayoutParams(params);
            // size is reused for the 40dp square close button, which rule 1 places right of the
            // icon with 10dp left and 18dp top margins.
            size = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 40.0F);
            viewParams = new RelativeLayout.LayoutParams(size, size);
            viewParams.addRule(1, iconId);
            viewParams.leftMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 10.0F);
            viewParams.topMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 18.0F);
            this.closeButton.setLayoutParams(viewParams);
        } else {
            // In portrait the body fills the width minus 30dp per side at a fixed 350dp height,
            // centered. The icon spans the width minus 70dp per side and is pulled 22dp down onto
            // the body. The close button keeps its inflated position.
            int sideMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 30.0F);
            bodyParams = new RelativeLayout.LayoutParams(-1, maxHeight);
            bodyParams.rightMargin = sideMargin;
            bodyParams.leftMargin = sideMargin;
            bodyParams.addRule(13);
            this.bodyLayout.setLayoutParams(bodyParams);
            iconMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 70.0F);
            viewParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
            viewParams.rightMargin = iconMargin;
            viewParams.leftMargin = iconMargin;
            viewParams.bottomMargin = DimensionUtils.DensityUtil.dpToPx(this.getContext(), -22.0F);
            viewParams.addRule(2, bodyId);
            viewParams.addRule(14);
            this.bigIcon.setLayoutParams(viewParams);
        }

        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(layout, new FrameLayout.LayoutParams(-1, -1));
        this.applyWindowStyle();
    }

    /**
     * Inflates a layout with two selectable panels. The primary and secondary buttons only change
     * which panel is highlighted and set primaryEnabled. The help button then invokes the listener
     * that belongs to the selected panel.
     */
    private void buildSplitLayout(final Context context, int priceCents, String message, int bottomLayoutId) {
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(bottomLayoutId, (ViewGroup)null);
        Resources resources = this.getContext().getResources();
        String packageName = this.getContext().getPackageName();
        int resId = resources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 206), NativeStringDecoder.decodeString(new byte[0], 209), packageName);
        this.bodyLayout = (LinearLayout)layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 62), StringDecoder.decodeAndDecrypt(new byte[0], 80), packageName);
        this.messageText = (TextView)layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 116), StringDecoder.decodeAndDecrypt(new byte[0], 53), packageName);
        this.priceText = (TextView)layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 156), StringDecoder.decodeAndDecrypt(new byte[0], 18), packageName);
        this.primaryButton = layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 43), StringDecoder.decodeAndDecrypt(new byte[0], 198), packageName);
        this.secondaryButton = layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 195), StringDecoder.decodeAndDecrypt(new byte[0], 113), packageName);
        this.closeButton = (ImageView)layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        resId = resources.getIdentifier(NativeStringDecoder.decodeString(new byte[0], 128), StringDecoder.decodeAndDecrypt(new byte[0], 203), packageName);
        this.helpButton = (ImageView)layout.findViewById(resId);
        resources = this.getContext().getResources();
        packageName = this.getContext().getPackageName();
        // Two drawable ids: one marks the selected panel and the other the unselected one. They
        // are final so the click listeners below can capture them, along with the two panels.
        final int selectedBackground = resources.getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 158), NativeStringDecoder.decodeString(new byte[0], 89), packageName);
        final int unselectedBackground = this.getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[0], 133), StringDecoder.decodeAndDecrypt(new byte[0], 87), this.getContext().getPackageName());
        int firstPanelId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 23), NativeStringDecoder.decodeString(new byte[0], 176), this.getContext().getPackageName());
        int secondPanelId = this.getContext().getResources().getIdentifier(StringDecoder.decodeAndDecrypt(new byte[0], 17), StringDecoder.decodeAndDecrypt(new byte[0], 246), this.getContext().getPackageName());
        final LinearLayout firstPanel = (LinearLayout)layout.findViewById(firstPanelId);
        final LinearLayout secondPanel = (LinearLayout)layout.findViewById(secondPanelId);
        // With any orientation other than 0 or 1, primaryEnabled keeps the true set in the
        // constructor and both panels keep their inflated backgrounds.
        if (this.orientation == 0) {
            this.primaryEnabled = true;
            firstPanel.setBackgroundResource(selectedBackground);
            secondPanel.setBackgroundResource(unselectedBackground);
        } else if (this.orientation == 1) {
            this.primaryEnabled = false;
            secondPanel.setBackgroundResource(selectedBackground);
            firstPanel.setBackgroundResource(unselectedBackground);
        }

        // Here a prefix string goes before the amount instead of a suffix after it; 1999 cents is
        // formatted from 19.99.
        if (priceCents > 0) {
            DecimalFormat format = new DecimalFormat(NativeStringDecoder.decodeString(new byte[0], 221));
            if (this.priceText != null) {
                String priceString = format.format((double) priceCents / 100.0D);
                this.priceText.setText(NativeStringDecoder.decodeString(new byte[0], 167) + priceString);
            }
        }

        // TextUtils.isEmpty accepts null, so unlike the other builders a null message is simply
        // skipped.
        if (!TextUtils.isEmpty(message) && this.messageText != null) {
            this.messageText.setText(message);
            this.messageText.setHorizontallyScrolling(true);
            this.messageText.setMarqueeRepeatLimit(-1);
            this.messageText.setClickable(true);
            this.messageText.setFocusableInTouchMode(true);
            this.messageText.requestFocus();
            this.messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdError2.this.messageText.setClickable(true);
                    AdError2.this.messageText.setFocusableInTouchMode(true);
                    AdError2.this.messageText.requestFocus();
                }
            });
        }

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdError2.this.dismiss();
            }
        });
        // In this layout the primary and secondary buttons never call the listeners themselves;
        // they only record the selection and swap the two panel backgrounds.
        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdError2.this.primaryEnabled = true;
                firstPanel.setBackgroundResource(selectedBackground);
                secondPanel.setBackgroundResource(unselectedBackground);
            }
        });
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdError2.this.primaryEnabled = false;
                secondPanel.setBackgroundResource(selectedBackground);
                firstPanel.setBackgroundResource(unselectedBackground);
            }
        });
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 206), NativeStringDecoder.decodeString(new byte[0], 178) + AdError2.this.primaryEnabled);
                // Forward the click to the listener of the currently selected option
                View.OnClickListener listener;
                // With orientation 1 and no taps, secondaryListener runs. If the selected side's
                // listener is null the tap does nothing, even when the other listener is set.
                if (AdError2.this.primaryEnabled) {
                    if (AdError2.this.primaryListener == null) {
                        return;
                    }

                    listener = AdError2.this.primaryListener;
                } else {
                    if (AdError2.this.secondaryListener == null) {
                        return;
                    }

                    listener = AdError2.this.secondaryListener;
                }

                listener.onClick(view);
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int buttonHeight = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 60.0F);
        int maxHeight = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 350.0F);
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[0], 194), NativeStringDecoder.decodeString(new byte[0], 15) + maxHeight + NativeStringDecoder.decodeString(new byte[0], 135) + heightPixels + NativeStringDecoder.decodeString(new byte[0], 157) + widthPixels + StringDecoder.decodeAndDecrypt(new byte[0], 60) + buttonHeight);
        // In landscape both panel labels shrink to 12sp, but only when both label views are found.
        if (widthPixels > heightPixels) {
            TextView firstLabel = (TextView)layout.findViewById(this.getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[0], 65), NativeStringDecoder.decodeString(new byte[0], 161), this.getContext().getPackageName()));
            TextView secondLabel = (TextView)layout.findViewById(this.getContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[0], 60), StringDecoder.decodeAndDecrypt(new byte[0], 241), this.getContext().getPackageName()));
            if (firstLabel != null && secondLabel != null) {
                firstLabel.setTextSize(12.0F);
                secondLabel.setTextSize(12.0F);
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[0], 162), StringDecoder.decodeAndDecrypt(new byte[0], 170));
            }

            // 70% of the screen height, raised to at least 280dp. At density 2 with a height of
            // 1080 px this gives 756, which is above the 560 px minimum.
            int dialogHeight = (int)((double)heightPixels * 0.7D);
            int minHeight = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 280.0F);
            if (dialogHeight < minHeight) {
                dialogHeight = minHeight;
            }

            int dialogWidth = DimensionUtils.DensityUtil.dpToPx(this.getContext(), 320.0F);
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[0], 196), NativeStringDecoder.decodeString(new byte[0], 106) + dialogWidth + NativeStringDecoder.decodeString(new byte[0], 235) + dialogHeight);
            // The body gets a fixed 320dp width (640 px at density 2) with wrapped height,
            // centered by rule 13. In portrait the inflated layout parameters are kept.
            RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
            bodyParams.addRule(13);
            this.bodyLayout.setLayoutParams(bodyParams);
        }

        // Same order as the bottom layout: request the window feature first, then set the content
        // and apply the window style.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(layout, new FrameLayout.LayoutParams(-1, -1));
        this.applyWindowStyle();
    }

    /**
     * Flags 1026 combine FLAG_FULLSCREEN (1024) and FLAG_DIM_BEHIND (2). With zero decor padding,
     * a fully transparent background and MATCH_PARENT size in both directions, the content covers
     * the whole screen while whatever is behind the dialog is dimmed by half.
     */
    private void applyWindowStyle() {
        Window window = this.getWindow();
        if (window != null) {
            window.addFlags(1026);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setDimAmount(0.5F);
        }

    }

    /**
     * A null listener hides the button (8 is GONE) and clears the field; a non-null listener shows
     * it (0 is VISIBLE). In the split layout this hides or shows the second panel's selection
     * button. The button must already have been found, since it is used without a null check.
     */
    public void setSecondaryListener(View.OnClickListener secondaryClick) {
        int visibility = 0;
        if (secondaryClick == null) {
            visibility = 8;
        }

        this.secondaryButton.setVisibility(visibility);
        this.secondaryListener = secondaryClick;
    }

    /**
     * Mirrors setSecondaryListener for the primary button. In the split layout a null listener
     * hides the first panel's selection button, and help taps made while that panel is selected
     * then do nothing.
     */
    public void setPrimaryListener(View.OnClickListener primaryClick) {
        int visibility = 0;
        if (primaryClick == null) {
            visibility = 8;
        }

        this.primaryButton.setVisibility(visibility);
        this.primaryListener = primaryClick;
    }

    /**
     * Text is set only when the title is non-empty and a title view exists, which only the default
     * layout provides. title must not be null because length() is called on it, and the dialog
     * window's own title is left unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0 && this.titleView != null) {
            this.titleView.setText(title);
        }

    }

    /**
     * percent is a fraction: 0.35 becomes 35 between a prefix and a suffix string, and the int
     * cast truncates, so 0.999 gives 99. Zero or negative values change nothing. The text and icon
     * become visible only on a positive value, and both rely on views that only the default layout
     * looks up.
     */
    public void setPercent(float percent) {
        if (percent > 0.0F) {
            this.percentText.setText(StringDecoder.decodeAndDecrypt(new byte[0], 157) + (int)(percent * 100.0F) + NativeStringDecoder.decodeString(new byte[0], 90));
            this.percentText.setVisibility(View.VISIBLE);
            this.titleIcon.setVisibility(View.VISIBLE);
        }

    }
}
