/*
 * Holds a loaded native ad's text, images, media view and logo for the app to read and lay out,
 * plus listener slots that a network's loader fills. The app calls one of the two registerView
 * overloads with its views, and each one forwards to its own registrar only when a loader has set
 * it. This class has no setters for the material, so the protected fields are filled by subclasses
 * or by code in the same package. Only setAdListener is public among the listener slots.
 */
package ads.nativead;

import ad.banner.view.AdRequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A loaded native ad's material (title, text, images, media view) and the hooks through which
 * the network's loader registers the views the app lays out for it.
 */
public class AdInfo2 {
    protected final Context context;
    /**
     * The request this ad was loaded for, fixed at construction.
     */
    protected final AdRequest mADParam;
    protected HashMap extInfo;
    /**
     * The two registrars match the two registerView overloads, one taking a plain container and
     * one taking an AdViewHolder. Setting one does not serve calls made to the other.
     */
    protected AdViewRegistrar mRegisterListener;
    protected RegisterViewListener mRegisterViewListener;
    protected RegisterViewClickListener mRegisterViewClickListener;
    protected MediaListener mMediaListener;
    protected DownloadListener mDownloadListener;
    protected AdListener adListener;
    protected Bitmap mLogoBitmap;
    protected String mTitle;
    protected String mDesc;
    protected String mButtonText;
    protected String mIconUrl;
    protected String mPackageName;
    protected String renderType;
    protected View mediaView;
    protected Object data;
    /**
     * Final and never reassigned, and getImageList returns this same list, so changes a caller
     * makes to it show up here.
     */
    protected final List<String> mImageList = new ArrayList<>();

    public AdInfo2(Context context, AdRequest param) {
        this.context = context;
        this.mADParam = param;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public View getMediaView() {
        return mediaView;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public Bitmap getLogoBitmap() {
        return mLogoBitmap;
    }

    public String getRenderType() {
        return renderType;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Hands the app's laid-out views to the network so that it tracks their clicks and exposure. */
    public void registerView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        // With no registrar set, the call is dropped silently and the network tracks neither
        // clicks nor exposure.
        if (mRegisterListener != null) {
            mRegisterListener.registerAd(container, clickViews, params);
        }
    }

    public void registerView(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams params) {
        // The holder overload lets a loader inspect the holder's root view before binding. GDT's
        // binder, for example, rejects any root that is not its container.
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(holder, clickViews, params);
        }
    }

    public interface AdViewRegistrar {
        void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface RegisterViewListener {
        void registerAd(AdViewHolder holder, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface RegisterViewClickListener {
        void onClick(View view);
    }

    public interface MediaListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        /**
         * Gives the current position and the total duration together, so a listener can compute
         * the fraction played.
         */
        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoError(int code, String message);
    }

    public interface DownloadListener {
        void onProgress(int percent);

        void onFailed(int code, String message);

        void onFinished();

        void onInstalled();
    }

    /** The state of the ad's download button, in the two forms its views listen with. */
    public interface AdListener {
        /**
         * Every method has an empty default, so an implementation overrides only the events it
         * needs.
         */
        default void onStart() {}

        default void onProgress(int progress) {}

        default void onFinish(int type, String msg) {}

        default void onReset() {}

        default void onAdLoaded() {}

        default void onAdFailed(int errorCode, String errorMessage) {}

        default void onAdProgress(int progress) {}

        default void onAdClicked() {}
    }
}
