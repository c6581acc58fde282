/*
 * Supplies the scene string and the extended template id for the reward TK template, while all
 * other behaviour comes unchanged from RewardTkPresenter.
 */
package com.kwad.components.ad.reward.presenter.tk;

import app.crypt.strings.codec.core.StringDecoder;

import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.mvp.AdPresenter;

public class ExtendedTkPresenter extends RewardTkPresenter {
    @Override
    public String getTKReaderScene() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 208);
    }

    @Override
    public String getTkTemplateId() {
        return AdInfoChecker.getExtendedTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
    }
}
