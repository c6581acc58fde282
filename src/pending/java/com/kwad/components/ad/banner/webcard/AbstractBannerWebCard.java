/*
 * Hosts a banner as a web card: initView creates a full-size WebCardView and loads the caller's ad
 * result into it, with this presenter as the callback. The card reports back through
 * handleJsAction and bindTemplate, which forward errors, shows and the current template to
 * callerContext. onUnbind releases the card, so it needs initView to have run first; the other
 * callbacks do nothing.
 */
package com.kwad.components.ad.banner.webcard;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jni.strings.ksXA;
import com.kwad.components.ad.banner.rotation.BaseBannerPresenter;
import com.kwad.components.core.webview.jshandler.JsActionHandler;
import com.kwad.components.core.webview.jshandler.JsPlaybackHandler;
import com.kwad.components.core.webview.tachikoma.TkTemplateCallback;
import com.kwad.components.core.webview.tachikoma.bridge.AudioMuteHandler;
import com.kwad.components.core.webview.tachikoma.bridge.EnableGatedHandler;
import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.model.TkCallInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.Component;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.widget.TouchCoordsView;

public abstract class AbstractBannerWebCard extends BaseBannerPresenter implements TkTemplateCallback {

    private WebCardView webCard;

    @Override
    public void initView() {
        super.initView();
        webCard = new WebCardView(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webCard.loadWebCard(null, callerContext.mAdResultData, this);
    }

    @Override
    public final void handleJsAction(JsActionHandler.JsHandlerParams jsHandlerParams) {
        // equals is called on the action itself, so a null action throws a NullPointerException;
        // an action matching neither string is ignored.
        String action = jsHandlerParams.action;
        if (action.equals(ksXA.Ill1iIL11li(new byte[]{}, 66))) {
            // Error code 0 is passed with a fixed message, the same code the rotating banner uses
            // for page errors.
            callerContext.notifyError(0, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 187));
        } else if (action.equals(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 167))) {
            callerContext.notifyAdShow();
        }
    }

    @Override
    public final void bindTemplate(AdTemplate adTemplate) {
        // Makes the template that the card bound the current one in callerContext, as loadNextPage
        // does for each rotated page.
        callerContext.setCurrentTemplate(adTemplate);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // webCard is set only in initView, so this release depends on initView having run on this
        // presenter.
        webCard.release();
    }

    @Override
    public void onWebClosed(WebCloseStatus webCloseStatus) {}

    @Override
    public void onJsHandlerCall(JsPlaybackHandler jsPlaybackHandler) {}

    @Override
    public final void onWebCardInfo(@Nullable WebCardInfo webCardInfo) {}

    @Override
    public final void onPageFinish() {}

    @Override
    public final void onPageStart() {}

    @Override
    public void onComponentReady(Component component, WebCardHelper callerContext) {}

    @Override
    public final void onTkComponentEvent(TkCallInfo tkCallInfo) {}

    @Override
    public final void onTkEvent(EnableGatedHandler viewGestureLevelEventHandler) {}

    @Override
    public final void onTkRender(TachikomaInfo tkTemplate) {}

    @Override
    public void onTkLifecycle(AudioMuteHandler tkTemplateLifecycleHandler) {}

    @Override
    public String getRegisterViewKey() {
        // No register-view key and no touch-coordinates view are supplied here; subclasses may
        // override these two non-final getters.
        return null;
    }

    @Override
    public TouchCoordsView getTouchCoordsView() {
        return null;
    }
}
