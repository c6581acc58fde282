/*
 * Shows a full-screen, transparent dialog whose content is built by a presenter tree bound to a
 * shared TkParams object. create copies Builder settings into public fields and an arguments
 * Bundle. onCreateView inflates or reuses a KSFrameLayout, then onViewCreated runs setupPresenter,
 * which copies those fields into TkParams through syncParams and binds the presenter.
 * onActivityCreated configures the dialog window and back-key handling, onDismiss fans the event
 * out to callbacks, and onDestroyView and onDestroy tear down the view, presenter and params.
 */
package com.kwad.components.core.webview.tachikoma.dialog;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.ksXA;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.components.core.webview.tachikoma.TkConfig;
import com.kwad.components.core.webview.tachikoma.lifecycle.LifecycleHandler;
import com.kwad.components.core.webview.tachikoma.lifecycle.RenderCallback;
import com.kwad.components.offline.api.tk.model.StyleTemplate;
import com.kwad.sdk.R;
import com.kwad.sdk.components.DialogCallback;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.widget.KSFrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TkDialogFragment extends ProxyDialogFragment {

    /**
     * These public fields are copied into TkParams by syncParams on each view creation, so values
     * assigned after create but before onViewCreated still reach the presenters; renderCallback
     * and backPressHandler are only set by direct assignment, since Builder has no setters for
     * them.
     */
    public AdResultData mAdResultData;
    public String templateId;
    public StyleTemplate styleTemplate;
    public DialogCallback dialogCallback;
    public boolean needTkPreload;
    public boolean backIntercept;
    public RenderCallback renderCallback;
    public BackPressHandler backPressHandler;
    public TkParams tkParams;
    public TkConfig tkConfig;
    /**
     * A copy-on-write list lets a listener remove itself from inside onDismiss without breaking
     * the iteration there.
     */
    public List<DialogInterface.OnDismissListener> dismissListeners = new CopyOnWriteArrayList<>();

    private Presenter mPresenter;
    private KSFrameLayout frameLayout;
    private LifecycleHandler lifecycleHandler;
    /**
     * Stays null unless createPresenter took the tkConfig branch, which is what the back-key
     * listener checks through getRouter.
     */
    private Router router;

    /**
     * 初始化&&装载Presenter
     *
     * @param callerContext 注意：这里传递的是Fragment布局view
     */
    private void setupPresenter(final View callerContext) {
        // TkParams is created lazily and survives view recreation until onDestroy releases it;
        // subclasses can supply their own through createTkParams.
        if (tkParams == null) {
            tkParams = createTkParams();
        }
        // syncParams must run before createPresenter, because createPresenter chooses its child
        // presenter from tkParams.tkConfig; it also runs on each call to refresh the activity and
        // the new rootContainer.
        syncParams();
        // The presenter tree is created once per fragment and only rebound on later view
        // creations, until onDestroy nulls it.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            mPresenter.create(callerContext);
        }
        mPresenter.bind(tkParams);
    }

    @Nullable
    public static Router getRouter(TkDialogFragment fragment) {
        return fragment.router;
    }

    private Presenter createPresenter() {
        mPresenter = new Presenter();
        // With a TkConfig the Router is the child presenter; without one a PresenterProvider is
        // used and no Router exists, so getRouter then returns null.
        if (tkParams.tkConfig != null) {
            mPresenter.addPresenter(getOrCreateRouter());
        } else {
            PresenterProvider provider = createPresenterProvider();
            mPresenter.addPresenter(provider);
        }
        return mPresenter;
    }


    public static TkDialogFragment create(Builder builder) {
        final TkDialogFragment fragment = new TkDialogFragment();
        fragment.mAdResultData = builder.getAdResultData();
        fragment.templateId = builder.getTemplateId();
        fragment.needTkPreload = builder.isTkPreloadEnabled();
        fragment.backIntercept = builder.isBackInterceptEnabled();
        fragment.styleTemplate = builder.styleTemplate;
        fragment.dialogCallback = builder.dialogCallback;
        fragment.tkConfig = builder.tkConfig;

        // The template id is also stored in the fragment arguments, which onCreate reads back into
        // templateId.
        final Bundle bundle = new Bundle();
        bundle.putString(ksXA.Ill1iIL11li(new byte[]{}, 39),
                builder.getTemplateId());

        fragment.setArguments(bundle);
        return fragment;

    }

    private Router getOrCreateRouter() {
        if (router == null) {
            router = new Router();
        }
        return router;
    }

    /**
     * 添加dialog dismiss 回调，可添加多个
     *
     * @param listener 监听
     */
    public final void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Null listeners are dropped here; removing an absent listener is a no-op on the list.
        if (listener != null) {
            dismissListeners.add(listener);
        }
    }

    public final void removeOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListeners.remove(listener);
    }

    public TkParams createTkParams() {
        return new TkParams();
    }

    public PresenterProvider createPresenterProvider() {
        return new PresenterProvider();
    }

    public void syncParams() {
        tkParams.setAdResultData(mAdResultData);
        tkParams.mActivity = getActivity();
        tkParams.dialogFragment = this;
        // rootContainer is the layout returned by onCreateView, so this must run after the view
        // exists.
        tkParams.rootContainer = frameLayout;
        tkParams.templateId = templateId;
        tkParams.styleTemplate = styleTemplate;
        tkParams.needTkPreload = needTkPreload;
        tkParams.dialogCallback = dialogCallback;
        tkParams.tkConfig = tkConfig;
        tkParams.backPressHandler = backPressHandler;
        tkParams.renderCallback = renderCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Any Throwable from the superclass is swallowed so the window setup below still runs.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable ignored) {
        }
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim plus the transparent background set below leaves the host screen fully visible
        // behind the dialog content.
        params.dimAmount = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);

        getDialog().setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//顶部软键盘拉起不遮挡
        // The dialog mirrors the owner activity's fullscreen flag; with no owner activity
        // isFullscreen returns false and the flag is left unset.
        if (isFullscreen(getDialog().getOwnerActivity())) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        try {
            // Any Throwable while hiding the navigation bar is only logged, so key-listener setup
            // below still happens.
            if (dialogCallback.isHideNavigationBar()) {
                int id = 0;
                if (getContext() != null) {
                    Resources resources = getContext().getResources();
                    if (resources != null) {
                        // Resources.getIdentifier takes a name, a resource type and a package; the
                        // flags are applied only when the resolved dimension's pixel size is above
                        // zero.
                        int resourceId = resources.getIdentifier(
                                (Ill1iIL11li.Ill1iIL11li(new byte[]{}, 14)),
                                (Ill1iIL11li.Ill1iIL11li(new byte[]{}, 113)),
                                (Ill1iIL11li.Ill1iIL11li(new byte[]{}, 214)));
                        if (resourceId > 0) {
                            id = getContext().getResources().getDimensionPixelSize(resourceId);
                        }
                    }
                }
                if (id > 0) {
                    int options;
                    // From KitKat on, immersive sticky mode is used; older versions fall back to
                    // the low-profile flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        //低于4.4的版本
                        options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    getDialog().getWindow().getDecorView().setSystemUiVisibility(options);
                }
            }
        } catch (Throwable t) {
            Logger.printStackTraceOnly(t);
        }

        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // The back key is consumed when backIntercept is true, or when a Router exists and
                // its onBackPressed returns true; e.g. backIntercept false with no tkConfig gives
                // false, so the dialog handles back normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return TkDialogFragment.this.backIntercept
                            || TkDialogFragment.getRouter(TkDialogFragment.this) != null &&
                            TkDialogFragment.getRouter(TkDialogFragment.this).onBackPressed();
                }
                return false;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires non-null arguments, which create always sets.
        templateId = getArguments().getString(ksXA.Ill1iIL11li(new byte[]{}, 210));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are nulled so a later setupPresenter would rebuild them rather than reuse released
        // objects.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        if (tkParams != null) {
            tkParams.release();
            tkParams = null;
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Throwable e) {
            Logger.e(ksXA.Ill1iIL11li(new byte[]{}, 151),
                    (new StringBuilder(ksXA.Ill1iIL11li(new byte[]{}, 228)).append(e).toString())
            );
        }

        // The layout is detached from its parent and dropped so the next onCreateView inflates a
        // fresh one; without a ViewGroup parent it is kept and reused.
        if (frameLayout != null && frameLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            frameLayout = null;
        }
        if (lifecycleHandler != null) {
            // Paired with onViewAttached in onViewCreated, so the handler sees one attach per
            // detach.
            lifecycleHandler.onViewDetached();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Notification order is renderCallback, then added listeners, then dialogCallback.
        if (renderCallback != null) {
            renderCallback.onDialogDismissed();
        }
        for (DialogInterface.OnDismissListener dismissListener : dismissListeners) {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
        if (dialogCallback != null) {
            dialogCallback.callbackDialogDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPresenter(view);
        if (renderCallback != null) {
            renderCallback.onDialogShown();
        }
        if (lifecycleHandler != null) {
            lifecycleHandler.onViewAttached();
        }
    }

    private static boolean isFullscreen(Activity activity) {
        if (activity == null) {
            return false;
        }
        // A bitmask test: e.g. flags with the FLAG_FULLSCREEN bit set leave that bit after the
        // AND, which equals the mask and gives true.
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public final void setLifecycleHandler(LifecycleHandler lifecycleHandler) {
        this.lifecycleHandler = lifecycleHandler;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A layout kept from an earlier view (see onDestroyView) is returned as is instead of
        // inflating a new one.
        if (frameLayout == null) {
            frameLayout = (KSFrameLayout) inflater.inflate(R.layout.ksad_video_tk_dialog_layout, container, false);
        }
        return frameLayout;
    }

    /**
     * Only passed on to TkParams by syncParams; this class's own back-key listener consults
     * backIntercept and the Router instead.
     */
    public interface BackPressHandler {
        boolean onBackPressed2();
    }

    /**
     * Collects settings through setters; create reads them back through the getters and direct
     * field access, and each create call copies the current values.
     */
    public static final class Builder {

        private AdResultData mAdResultData;
        private String templateId;
        private boolean needTkPreload;
        private boolean backIntercept = false;
        private StyleTemplate styleTemplate;
        private DialogCallback dialogCallback;
        private TkConfig tkConfig;

        @SuppressWarnings("Aliyun")
        public final void setAdResultData(AdResultData adResultData) {
            mAdResultData = adResultData;
        }

        @SuppressWarnings("Aliyun")
        public final void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        @SuppressWarnings("Aliyun")
        public final void disableTkPreload(boolean disableTkPreload) {
            needTkPreload = false;
        }

        @SuppressWarnings("Aliyun")
        public final void enableBackIntercept(boolean enableBackIntercept) {
            backIntercept = true;
        }

        /**
         * Getters used by create to copy settings into the fragment.
         */
        public final String getTemplateId() {
            return templateId;
        }

        public final AdResultData getAdResultData() {
            return mAdResultData;
        }

        public final boolean isTkPreloadEnabled() {
            return needTkPreload;
        }

        public final boolean isBackInterceptEnabled() {
            return backIntercept;
        }

        @SuppressWarnings("Aliyun")
        public final void setStyleTemplate(StyleTemplate styleTemplate) {
            this.styleTemplate = styleTemplate;
        }

        @SuppressWarnings("Aliyun")
        public final void setDialogCallback(DialogCallback dialogCallback) {
            this.dialogCallback = dialogCallback;
        }

        @SuppressWarnings("Aliyun")
        public final void setTkConfig(TkConfig tkConfig) {
            this.tkConfig = tkConfig;
        }
    }
}
