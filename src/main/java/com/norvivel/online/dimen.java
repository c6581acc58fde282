/*
 * Named int constants for dimension entries, in the same shape as the color holder: a final class
 * whose public static final fields are compile-time constants. Fields are listed in alphabetical
 * order with strictly rising values, so each value is distinct. Every value begins with 0x7f07, so
 * none can equal a 0x7f06 color value, and only the low 16 bits change from field to field.
 */
package com.norvivel.online;

/**
 * Callers get these values inlined at compile time. Editing a number here without recompiling the
 * classes that use it leaves them holding the old number.
 */
public final class dimen {
  /**
   * The first five fields run without a break from 0x7f070229 to 0x7f07022d.
   */
  public static final int ksad_action_bar_height = 0x7f070229;

  public static final int ksad_activity_title_bar_height = 0x7f07022a;

  public static final int ksad_coupon_dialog_height = 0x7f07022b;

  public static final int ksad_coupon_dialog_value_prefix_text_size = 0x7f07022c;

  public static final int ksad_coupon_dialog_width = 0x7f07022d;

  /**
   * The value jumps from 0x7f07022d to 0x7f070231, skipping three numbers. No id here can be
   * derived from a neighbour by offset arithmetic.
   */
  public static final int ksad_fullscreen_shake_center_hand_size = 0x7f070231;

  public static final int ksad_fullscreen_shake_center_icon_size = 0x7f070232;

  public static final int ksad_fullscreen_shake_center_tips_height = 0x7f070233;

  public static final int ksad_fullscreen_shake_center_tips_start_width = 0x7f070234;

  public static final int ksad_fullscreen_shake_center_tips_width = 0x7f070235;

  public static final int ksad_fullscreen_shake_tips_height = 0x7f070236;

  /**
   * This is 0x7f070238, while the field before it is 0x7f070236, a gap of one.
   */
  public static final int ksad_fullscreen_shake_tips_icon_marginBottom = 0x7f070238;

  public static final int ksad_fullscreen_shake_tips_icon_marginLeft = 0x7f070239;

  public static final int ksad_fullscreen_shake_tips_icon_padding = 0x7f07023a;

  public static final int ksad_fullscreen_shake_tips_icon_size = 0x7f07023b;

  public static final int ksad_fullscreen_shake_tips_icon_stroke_size = 0x7f07023c;

  /**
   * This is 0x7f07023e and the field before it is 0x7f07023c, another gap of one. The reward_shake
   * fields further down show gaps at the same two suffixes.
   */
  public static final int ksad_fullscreen_shake_tips_title_marginBottom = 0x7f07023e;

  public static final int ksad_fullscreen_shake_tips_width = 0x7f07023f;

  public static final int ksad_hand_slide_hand_height = 0x7f070240;

  public static final int ksad_hand_slide_height = 0x7f070241;

  /**
   * Alphabetical order puts the _end field before _start, so here 0x7f070242 is _end and
   * 0x7f070243 is _start. Do not assume the lower value belongs to the start of a pair.
   */
  public static final int ksad_hand_slide_tail_height_end = 0x7f070242;

  public static final int ksad_hand_slide_tail_height_start = 0x7f070243;

  public static final int ksad_hand_slide_tail_shadow_width = 0x7f070244;

  public static final int ksad_hand_slide_tail_width = 0x7f070245;

  public static final int ksad_hand_slide_up = 0x7f070246;

  public static final int ksad_hand_slide_width = 0x7f070247;

  /**
   * The same ordering holds for these sweep_wave pairs: _end comes first in each case, at
   * 0x7f070248 and 0x7f07024a.
   */
  public static final int ksad_image_player_sweep_wave_height_end = 0x7f070248;

  public static final int ksad_image_player_sweep_wave_height_start = 0x7f070249;

  public static final int ksad_image_player_sweep_wave_width_end = 0x7f07024a;

  public static final int ksad_image_player_sweep_wave_width_start = 0x7f07024b;

  public static final int ksad_install_tips_bottom_height = 0x7f07024c;

  public static final int ksad_install_tips_bottom_margin_bottom = 0x7f07024d;

  public static final int ksad_install_tips_bottom_margin_left = 0x7f07024e;

  public static final int ksad_install_tips_card_elevation = 0x7f07024f;

  public static final int ksad_install_tips_card_height = 0x7f070250;

  public static final int ksad_install_tips_card_margin = 0x7f070251;

  public static final int ksad_install_tips_card_padding_left = 0x7f070252;

  public static final int ksad_install_tips_card_padding_right = 0x7f070253;

  public static final int ksad_interstitial_card_radius = 0x7f070254;

  public static final int ksad_interstitial_download_bar_height = 0x7f070255;

  public static final int ksad_interstitial_icon_radius = 0x7f070256;

  public static final int ksad_jinniu_light_sweep_margin_left = 0x7f070257;

  public static final int ksad_jinniu_light_sweep_width = 0x7f070258;

  /**
   * From 0x7f070259 the live card, dialog and subscribe fields run without a break to 0x7f07026d.
   */
  public static final int ksad_live_base_card_full_height = 0x7f070259;

  public static final int ksad_live_card_tips_animation_y = 0x7f07025a;

  public static final int ksad_live_card_tips_height = 0x7f07025b;

  public static final int ksad_live_card_tips_margin_bottom = 0x7f07025c;

  public static final int ksad_live_card_tips_margin_left = 0x7f07025d;

  public static final int ksad_live_origin_dialog_height = 0x7f07025e;

  public static final int ksad_live_shop_card_full_height = 0x7f07025f;

  public static final int ksad_live_subscribe_card_count_area_margin_top = 0x7f070260;

  public static final int ksad_live_subscribe_card_count_area_trans_y = 0x7f070261;

  public static final int ksad_live_subscribe_card_follower_avatar_size = 0x7f070262;

  public static final int ksad_live_subscribe_card_full_height = 0x7f070263;

  public static final int ksad_live_subscribe_card_height = 0x7f070264;

  public static final int ksad_live_subscribe_card_logo_margin_bottom = 0x7f070265;

  public static final int ksad_live_subscribe_card_margin = 0x7f070266;

  public static final int ksad_live_subscribe_card_width_horizontal = 0x7f070267;

  public static final int ksad_live_subscribe_dialog_height = 0x7f070268;

  public static final int ksad_live_subscribe_dialog_icon_size = 0x7f070269;

  public static final int ksad_live_subscribe_dialog_width = 0x7f07026a;

  public static final int ksad_live_subscribe_end_dialog_height = 0x7f07026b;

  public static final int ksad_live_subscribe_end_dialog_icon_size = 0x7f07026c;

  public static final int ksad_live_subscribe_end_dialog_width = 0x7f07026d;

  /**
   * The play_again and playable fields continue the unbroken run from 0x7f07026e to 0x7f070276.
   * The _small variants sit directly after their plain names at 0x7f070273 and 0x7f070276.
   */
  public static final int ksad_play_again_dialog_btn_height = 0x7f07026e;

  public static final int ksad_play_again_end_icon_size = 0x7f07026f;

  public static final int ksad_play_again_end_icon_size_horizontal = 0x7f070270;

  public static final int ksad_playable_action_btn_height = 0x7f070271;

  public static final int ksad_playable_end_btn_margin_top = 0x7f070272;

  public static final int ksad_playable_end_btn_margin_top_small = 0x7f070273;

  public static final int ksad_playable_end_content_width = 0x7f070274;

  public static final int ksad_playable_end_desc_margin_top = 0x7f070275;

  public static final int ksad_playable_end_desc_margin_top_small = 0x7f070276;

  /**
   * The reward_apk_info_card fields take eleven consecutive values, from 0x7f070277 through
   * 0x7f070281.
   */
  public static final int ksad_reward_apk_info_card_actionbar_text_size = 0x7f070277;

  public static final int ksad_reward_apk_info_card_height = 0x7f070278;

  public static final int ksad_reward_apk_info_card_icon_size = 0x7f070279;

  public static final int ksad_reward_apk_info_card_margin = 0x7f07027a;

  public static final int ksad_reward_apk_info_card_step_area_height = 0x7f07027b;

  public static final int ksad_reward_apk_info_card_step_divider_height = 0x7f07027c;

  public static final int ksad_reward_apk_info_card_step_icon_radius = 0x7f07027d;

  public static final int ksad_reward_apk_info_card_step_icon_size = 0x7f07027e;

  public static final int ksad_reward_apk_info_card_step_icon_text_size = 0x7f07027f;

  public static final int ksad_reward_apk_info_card_tags_height = 0x7f070280;

  public static final int ksad_reward_apk_info_card_width = 0x7f070281;

  /**
   * Sorting the author fields by name places icon_anim_start, icon_inner_width, icon_stroke_width
   * and icon_width (0x7f070283 to 0x7f070286) between ksad_reward_author_height and
   * ksad_reward_author_width.
   */
  public static final int ksad_reward_author_height = 0x7f070282;

  public static final int ksad_reward_author_icon_anim_start = 0x7f070283;

  public static final int ksad_reward_author_icon_inner_width = 0x7f070284;

  public static final int ksad_reward_author_icon_stroke_width = 0x7f070285;

  public static final int ksad_reward_author_icon_width = 0x7f070286;

  public static final int ksad_reward_author_width = 0x7f070287;

  public static final int ksad_reward_follow_author_icon_margin_bottom = 0x7f070288;

  public static final int ksad_reward_follow_card_height = 0x7f070289;

  public static final int ksad_reward_follow_card_margin = 0x7f07028a;

  public static final int ksad_reward_follow_card_width_horizontal = 0x7f07028b;

  public static final int ksad_reward_follow_dialog_card_height = 0x7f07028c;

  public static final int ksad_reward_follow_dialog_height = 0x7f07028d;

  public static final int ksad_reward_follow_dialog_icon_size = 0x7f07028e;

  public static final int ksad_reward_follow_dialog_width = 0x7f07028f;

  public static final int ksad_reward_follow_end_card_height = 0x7f070290;

  public static final int ksad_reward_follow_end_height = 0x7f070291;

  public static final int ksad_reward_follow_end_width = 0x7f070292;

  public static final int ksad_reward_follow_logo_margin_bottom = 0x7f070293;

  public static final int ksad_reward_followed_card_height = 0x7f070294;

  public static final int ksad_reward_followed_card_width = 0x7f070295;

  /**
   * The jinniu card, dialog and end fields occupy 0x7f070296 to 0x7f0702a4 with no gaps.
   */
  public static final int ksad_reward_jinniu_card_btn_height = 0x7f070296;

  public static final int ksad_reward_jinniu_card_height = 0x7f070297;

  public static final int ksad_reward_jinniu_card_height_full = 0x7f070298;

  public static final int ksad_reward_jinniu_card_icon_size = 0x7f070299;

  public static final int ksad_reward_jinniu_card_margin = 0x7f07029a;

  public static final int ksad_reward_jinniu_card_padding = 0x7f07029b;

  public static final int ksad_reward_jinniu_dialog_close_size = 0x7f07029c;

  public static final int ksad_reward_jinniu_dialog_height = 0x7f07029d;

  public static final int ksad_reward_jinniu_dialog_icon_size = 0x7f07029e;

  public static final int ksad_reward_jinniu_dialog_width = 0x7f07029f;

  public static final int ksad_reward_jinniu_end_height = 0x7f0702a0;

  public static final int ksad_reward_jinniu_end_icon_size = 0x7f0702a1;

  public static final int ksad_reward_jinniu_end_max_width = 0x7f0702a2;

  public static final int ksad_reward_jinniu_end_origin_text_size = 0x7f0702a3;

  public static final int ksad_reward_jinniu_logo_margin_bottom = 0x7f0702a4;

  public static final int ksad_reward_js_actionbar_height = 0x7f0702a5;

  public static final int ksad_reward_middle_end_card_logo_view_height = 0x7f0702a6;

  public static final int ksad_reward_middle_end_card_logo_view_margin_bottom = 0x7f0702a7;

  public static final int ksad_reward_native_normal_actionbar_height = 0x7f0702a8;

  /**
   * The reward_order fields run from 0x7f0702a9 to 0x7f0702b6. ksad_reward_order_coupon_divider
   * sorts after the card fields and before the dialog fields.
   */
  public static final int ksad_reward_order_card_coupon_height = 0x7f0702a9;

  public static final int ksad_reward_order_card_height = 0x7f0702aa;

  public static final int ksad_reward_order_card_icon_size = 0x7f0702ab;

  public static final int ksad_reward_order_card_margin = 0x7f0702ac;

  public static final int ksad_reward_order_card_padding = 0x7f0702ad;

  public static final int ksad_reward_order_coupon_divider = 0x7f0702ae;

  public static final int ksad_reward_order_dialog_height = 0x7f0702af;

  public static final int ksad_reward_order_dialog_icon_size = 0x7f0702b0;

  public static final int ksad_reward_order_dialog_width = 0x7f0702b1;

  public static final int ksad_reward_order_end_dialog_height = 0x7f0702b2;

  public static final int ksad_reward_order_end_dialog_width = 0x7f0702b3;

  public static final int ksad_reward_order_logo_margin_bottom = 0x7f0702b4;

  public static final int ksad_reward_order_original_price_size = 0x7f0702b5;

  public static final int ksad_reward_order_price_size = 0x7f0702b6;

  /**
   * The playable_pre_tips fields fill 0x7f0702b7 to 0x7f0702bf consecutively.
   * margin_bottom_without_actionbar follows margin_bottom because it is the longer name with the
   * same prefix.
   */
  public static final int ksad_reward_playable_pre_tips_default_margin_bottom = 0x7f0702b7;

  public static final int ksad_reward_playable_pre_tips_height = 0x7f0702b8;

  public static final int ksad_reward_playable_pre_tips_icon_padding = 0x7f0702b9;

  public static final int ksad_reward_playable_pre_tips_icon_size = 0x7f0702ba;

  public static final int ksad_reward_playable_pre_tips_margin_bottom = 0x7f0702bb;

  public static final int ksad_reward_playable_pre_tips_margin_bottom_without_actionbar = 0x7f0702bc;

  public static final int ksad_reward_playable_pre_tips_margin_right = 0x7f0702bd;

  public static final int ksad_reward_playable_pre_tips_transx = 0x7f0702be;

  public static final int ksad_reward_playable_pre_tips_width = 0x7f0702bf;

  /**
   * The reward_shake fields repeat the suffixes of the fullscreen_shake fields, starting at
   * 0x7f0702c0 where the fullscreen group began at 0x7f070231.
   */
  public static final int ksad_reward_shake_center_hand_size = 0x7f0702c0;

  public static final int ksad_reward_shake_center_icon_size = 0x7f0702c1;

  public static final int ksad_reward_shake_center_tips_height = 0x7f0702c2;

  public static final int ksad_reward_shake_center_tips_start_width = 0x7f0702c3;

  public static final int ksad_reward_shake_center_tips_width = 0x7f0702c4;

  public static final int ksad_reward_shake_tips_height = 0x7f0702c5;

  /**
   * This is 0x7f0702c7 after ksad_reward_shake_tips_height at 0x7f0702c5. The gap of one matches
   * the gap after ksad_fullscreen_shake_tips_height.
   */
  public static final int ksad_reward_shake_tips_icon_marginBottom = 0x7f0702c7;

  public static final int ksad_reward_shake_tips_icon_marginLeft = 0x7f0702c8;

  public static final int ksad_reward_shake_tips_icon_padding = 0x7f0702c9;

  public static final int ksad_reward_shake_tips_icon_size = 0x7f0702ca;

  public static final int ksad_reward_shake_tips_icon_stroke_size = 0x7f0702cb;

  /**
   * This is 0x7f0702cd after 0x7f0702cb. The gap matches the one before
   * ksad_fullscreen_shake_tips_title_marginBottom.
   */
  public static final int ksad_reward_shake_tips_title_marginBottom = 0x7f0702cd;

  public static final int ksad_reward_shake_tips_width = 0x7f0702ce;

  public static final int ksad_reward_task_dialog_height = 0x7f0702cf;

  public static final int ksad_reward_task_dialog_width = 0x7f0702d0;

  /**
   * The seek_bar and skip_view fields run from 0x7f0702d1 to 0x7f0702db. The three divider margin
   * fields sort as horizontal, left, vertical.
   */
  public static final int ksad_seek_bar_progress_text_margin = 0x7f0702d1;

  public static final int ksad_skip_view_divider_height = 0x7f0702d2;

  public static final int ksad_skip_view_divider_margin_horizontal = 0x7f0702d3;

  public static final int ksad_skip_view_divider_margin_left = 0x7f0702d4;

  public static final int ksad_skip_view_divider_margin_vertical = 0x7f0702d5;

  public static final int ksad_skip_view_divider_width = 0x7f0702d6;

  public static final int ksad_skip_view_height = 0x7f0702d7;

  public static final int ksad_skip_view_padding_horizontal = 0x7f0702d8;

  public static final int ksad_skip_view_radius = 0x7f0702d9;

  public static final int ksad_skip_view_text_size = 0x7f0702da;

  public static final int ksad_skip_view_width = 0x7f0702db;

  /**
   * The splash actionbar fields take 0x7f0702dc to 0x7f0702de, the last values before the
   * splash_endcard jumps.
   */
  public static final int ksad_splash_actionbar_height = 0x7f0702dc;

  public static final int ksad_splash_actionbar_margin_bottom = 0x7f0702dd;

  public static final int ksad_splash_actionbar_width = 0x7f0702de;

  /**
   * The value jumps from 0x7f0702de to 0x7f0702e7, and the next field,
   * ksad_splash_endcard_app_iconw, is two higher at 0x7f0702e9. Each _iconh/_iconw pair below is
   * also two apart: 0x7f070301/0x7f070303 and 0x7f070305/0x7f070307.
   */
  public static final int ksad_splash_endcard_app_iconh = 0x7f0702e7;

  public static final int ksad_splash_endcard_app_iconw = 0x7f0702e9;

  /**
   * The largest gap in the class is here, from 0x7f0702e9 to 0x7f070301, a step of 24.
   */
  public static final int ksad_splash_endcard_gift_iconh = 0x7f070301;

  public static final int ksad_splash_endcard_gift_iconw = 0x7f070303;

  public static final int ksad_splash_endcard_title_iconh = 0x7f070305;

  public static final int ksad_splash_endcard_title_iconw = 0x7f070307;

  /**
   * From 0x7f070309 the values are consecutive again through the end of the class.
   */
  public static final int ksad_splash_hand_bgh = 0x7f070309;

  public static final int ksad_splash_hand_bgw = 0x7f07030a;

  public static final int ksad_splash_rotate_view_height = 0x7f07030b;

  public static final int ksad_splash_rotate_view_margin_bottom = 0x7f07030c;

  public static final int ksad_splash_rotate_view_margin_top = 0x7f07030d;

  public static final int ksad_splash_rotate_view_width = 0x7f07030e;

  public static final int ksad_splash_shake_animator_height = 0x7f07030f;

  public static final int ksad_splash_shake_view_height = 0x7f070310;

  public static final int ksad_splash_shake_view_margin_bottom = 0x7f070311;

  public static final int ksad_splash_shake_view_margin_top = 0x7f070312;

  public static final int ksad_splash_shake_view_width = 0x7f070313;

  /**
   * At 0x7f070314 this is the highest value in the class.
   */
  public static final int ksad_title_bar_height = 0x7f070314;

  /**
   * The private constructor leaves the class as a holder of static constants only.
   */
  private dimen() {}
}
