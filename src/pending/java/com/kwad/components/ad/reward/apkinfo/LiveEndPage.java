/*
 * Builds and fills the live-stream end card in the reward flow, choosing portrait or landscape
 * views from the current screen orientation. inflateStub inflates the matching stub and then calls
 * initView, which sets every view field; bindData, bindEndInfo and onClick rely on those fields,
 * so inflateStub has to run first. bindData fills the author avatar and name, and bindEndInfo
 * fills the like and watch counts, the live duration and the bottom title. updateBottomTitle can
 * later rewrite that title from a seconds count, and clicks on the two bottom buttons go to the
 * shared RewardPresenter.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.crypt.strings.StringDecoder;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.AdLiveEndResultData;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Acts as its own click listener, so one handler serves both bottom buttons and tells them apart
 * by which view was clicked.
 */
public final class LiveEndPage extends BaseLiveCard
    implements View.OnClickListener {
  private TextView bottomActionBtn;
  private TextView bottomDesBtn;
  private TextView bottomTitle;
  private ImageView authorIcon;
  private TextView authorName;

  /**
   * Supplies the context used to read orientation, the countdown flag, the ad template and the
   * click handling.
   */
  private RewardPresenter rewardPresenter;
  private TextView watchPersonCount;
  private TextView likePersonCount;
  private TextView watchTime;

  public LiveEndPage(RewardPresenter mRewardPresenter) {
    rewardPresenter = mRewardPresenter;
  }

  /**
   * Returns early when the root view is not inflated, which leaves every field null. Because the
   * landscape and portrait layouts use different ids, the same fields end up pointing at whichever
   * variant inflateStub chose just before.
   */
  private void initView() {
    if (mRootView == null) {
      return;
    }

    if (rewardPresenter.mContext.getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      authorIcon = (ImageView) mRootView.findViewById(R.id.ksad_live_end_page_author_icon_landscape);
      authorName = (TextView) mRootView.findViewById(R.id.ksad_author_name_txt_landscape);

      watchPersonCount = (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_watch_person_count_landscape);
      likePersonCount =
          (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_like_person_count_landscape);
      watchTime = (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_watch_time_landscape);

      bottomTitle = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_title_landscape);
      bottomActionBtn = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_action_btn_landscape);
      bottomDesBtn = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_des_btn_landscape);
    } else {
      authorIcon = (ImageView) mRootView.findViewById(R.id.ksad_live_end_page_author_icon);
      authorName = (TextView) mRootView.findViewById(R.id.ksad_author_name_txt);

      watchPersonCount = (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_watch_person_count);
      likePersonCount = (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_like_person_count);
      watchTime = (TextView) mRootView.findViewById(R.id.ksad_live_end_detail_watch_time);

      bottomTitle = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_title);
      bottomActionBtn = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_action_btn);
      bottomDesBtn = (TextView) mRootView.findViewById(R.id.ksad_live_end_bottom_des_btn);
    }

    bottomActionBtn.setOnClickListener(this);
    bottomDesBtn.setOnClickListener(this);
  }

  private void updateAuthor(AdTemplate adTemplate) {
    AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);

    // The default avatar is handed to the circle loader together with the author icon URL taken
    // from the ad info.
    Drawable defaultAvatarDrawable = authorIcon.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
    KSImageLoader.loadCircleIcon(authorIcon, AdInfoHelper.getAuthorIconUrl(adInfo), defaultAvatarDrawable);
    authorName.setText(AdInfoHelper.getAuthorName(adInfo));
  }

  /**
   * Splits milliseconds into hours modulo 24, minutes and seconds. For example, 3,725,000 ms is
   * 3725 s, giving hour 1, min 2, second 5 and the three-value template. 125,000 ms gives hour 0,
   * min 2, second 5 and the two-value template. Hours wrap at 24, so 90,000,000 ms (25 h) formats
   * with hour 1.
   */
  private static String formatDuration(long ms) {
    long hour = ms / 1000 / 60 / 60 % 24;
    long min = ms / 1000 / 60 % 60;
    long second = ms / 1000 % 60;
    if (hour > 0) {
      return String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 86), hour, min, second);
    } else {
      return String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 197), min, second);
    }
  }

  /**
   * The null check covers the case where the stub was never inflated. A positive count with the
   * countdown enabled gives a formatted, partly colored title. A positive count with the countdown
   * off gives one fixed text, and zero or a negative count gives another.
   */
  public final void updateBottomTitle(int second) {
    if (bottomTitle != null) {
      if (second > 0) {
        if (rewardPresenter.mRewardCountdownEnabled) {
          String title =
              String.format(NativeStringDecoder.decodeString(new byte[]{}, 211), second);
          SpannableString spannableString = new SpannableString(title);
          int color = hf().getResources().getColor(R.color.ksad_reward_main_color);
          ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
          // The first span's bounds come from indexOf on separately decoded strings, not on title,
          // so they stay the same however many digits the count has. SpannableString requires
          // start no greater than end and end within the title length.
          spannableString.setSpan(colorSpan,
              NativeStringDecoder.decodeString(new byte[]{}, 238)
                  .indexOf(NativeStringDecoder.decodeString(new byte[]{}, 165)) + 3,
              StringDecoder.decodeAndDecrypt(new byte[]{}, 73)
                  .indexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 236)) + 1,
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);

          ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
          // The second span always covers the final two characters of the formatted title.
          int titleLength = title.length();
          spannableString.setSpan(
              colorSpan2, titleLength - 2, titleLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

          bottomTitle.setText(spannableString);
        } else {
          bottomTitle.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 70));
        }
      } else {
        bottomTitle.setText(NativeStringDecoder.decodeString(new byte[]{}, 188));
      }
    }
  }

  /**
   * Fills the base card first, then the author views; this needs initView to have set authorIcon
   * and authorName.
   */
  @Override
  public final void bindData(RewardInfo rewardInfo) {
    super.bindData(rewardInfo);

    updateAuthor(rewardInfo.getAdTemplate());
  }

  /**
   * Picks the stub id and layout root id by orientation, then looks up the views from that same
   * layout.
   */
  public final void inflateStub(ViewGroup rootView) {
    if (rewardPresenter.mContext.getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      super.inflateViewStub(rootView,
          R.id.ksad_reward_origin_live_end_page_stub_landscape,
          R.id.ksad_live_end_page_layout_root_landscape);
    } else {
      super.inflateViewStub(rootView,
          R.id.ksad_reward_origin_live_end_page_stub,
          R.id.ksad_live_end_page_layout_root);
    }
    initView();
  }

  @Override
  public final void onClick(View v) {
    // Both buttons send the same log parameters and the same call arguments, except for the third
    // argument: 38 for the action button and 37 for the description button. Any other clicked view
    // sends nothing.
    AdLogParamsBuilder b = new AdLogParamsBuilder();
    b.setPlayDuration(24);

    if (v.equals(bottomActionBtn)) {
      rewardPresenter.handleAdClick(2, v.getContext(), 38,
          1, 0L, false, b);
    } else if (v.equals(bottomDesBtn)) {
      rewardPresenter.handleAdClick(2, v.getContext(), 37,
          1, 0L, false, b);
    }
  }

  /**
   * Uses the presenter passed in, not the field, for the countdown flag and ad template. Unlike
   * updateBottomTitle, it writes bottomTitle without a null check, so it needs inflateStub to have
   * run.
   */
  public final void bindEndInfo(RewardPresenter rewardPresenter,
                          AdLiveEndResultData.AdLivePushEndInfo resultData,
                          long playDuration) {
    likePersonCount.setText(resultData.mDisplayLikeUserCount);
    watchTime.setText(formatDuration(resultData.mLiveDuration));
    watchPersonCount.setText(resultData.mDisplayWatchingUserCount);
    if (rewardPresenter.mRewardCountdownEnabled) {
      AdInfo adInfo = AdInfoHelper2.getAdInfo(rewardPresenter.mAdTemplate);
      // The remaining reward time is clamped at zero and truncated to whole seconds. For example,
      // a reward time of 30,000 ms with 12,500 ms played gives 17,500 ms, which is 17 s; with
      // 40,000 ms played it gives 0.
      int restTime = (int) (Math.max(AdInfoHelper.getRewardTimeMs(adInfo) - playDuration, 0L) / 1000L);
      String title =
          String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), restTime);
      // Colors the title the same way updateBottomTitle does: a span with fixed offsets plus the
      // final two characters.
      SpannableString spannableString = new SpannableString(title);
      int color = hf().getResources().getColor(R.color.ksad_reward_main_color);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
      spannableString.setSpan(colorSpan,
          NativeStringDecoder.decodeString(new byte[]{}, 228)
              .indexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 92)) + 3,
          NativeStringDecoder.decodeString(new byte[]{}, 115)
              .indexOf(NativeStringDecoder.decodeString(new byte[]{}, 179)) + 1,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
      int titleLength = title.length();
      spannableString.setSpan(
          colorSpan2, titleLength - 2, titleLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      bottomTitle.setText(spannableString);
    } else {
      // When the countdown is disabled, a fixed text replaces the countdown title.
      bottomTitle.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
    }
  }
}
