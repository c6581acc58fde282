/*
 * Named int constants for color entries, held by a final class with a private constructor so it
 * cannot be instantiated. Names run in alphabetical order and values rise strictly with them, so
 * no two fields share a value. Every value begins with 0x7f06, and only the low 16 bits change
 * from one field to the next.
 */
package com.norvivel.online;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * A changed value here reaches those callers only when they are recompiled as well.
 */
public final class color {
  public static final int ksad_88_white = 0x7f060131;

  public static final int ksad_99_black = 0x7f060132;

  public static final int ksad_99_white = 0x7f060133;

  public static final int ksad_black_6c = 0x7f060134;

  public static final int ksad_black_alpha100 = 0x7f060135;

  public static final int ksad_black_alpha20 = 0x7f060136;

  public static final int ksad_black_alpha35 = 0x7f060137;

  public static final int ksad_black_alpha50 = 0x7f060138;

  public static final int ksad_default_dialog_bg_color = 0x7f060139;

  public static final int ksad_default_privacy_link_color = 0x7f06013a;

  public static final int ksad_default_shake_btn_bg_color = 0x7f06013b;

  /**
   * The value skips from 0x7f06013b to 0x7f06013d, so an id cannot be worked out by adding one to
   * its neighbour. Read each id by its field name.
   */
  public static final int ksad_gray_9c = 0x7f06013d;

  public static final int ksad_jinniu_end_origin_color = 0x7f06013e;

  public static final int ksad_no_title_common_dialog_negativebtn_color = 0x7f06013f;

  public static final int ksad_no_title_common_dialog_positivebtn_color = 0x7f060140;

  public static final int ksad_play_again_horizontal_bg = 0x7f060141;

  public static final int ksad_play_again_horizontal_bg_light = 0x7f060142;

  public static final int ksad_playable_pre_tips_icon_bg = 0x7f060143;

  public static final int ksad_reward_main_color = 0x7f060144;

  public static final int ksad_reward_original_price = 0x7f060145;

  public static final int ksad_reward_undone_color = 0x7f060146;

  public static final int ksad_secondary_btn_color = 0x7f060147;

  public static final int ksad_shake_icon_bg_start_color = 0x7f060148;

  public static final int ksad_splash_endcard_appdesc_color = 0x7f060149;

  public static final int ksad_splash_endcard_appversion_color = 0x7f06014a;

  public static final int ksad_splash_endcard_bg_color = 0x7f06014b;

  public static final int ksad_splash_endcard_developer_color = 0x7f06014c;

  public static final int ksad_splash_endcard_name_color = 0x7f06014d;

  public static final int ksad_splash_endcard_ompliance_color = 0x7f06014e;

  public static final int ksad_splash_endcard_title_color = 0x7f06014f;

  public static final int ksad_text_black_222 = 0x7f060150;

  public static final int ksad_translucent = 0x7f060151;

  public static final int ksad_white = 0x7f060152;

  public static final int ksad_white_alpha_20 = 0x7f060153;

  /**
   * The ksad_ fields end at 0x7f060153 and the tt_ fields start at 0x7f060238. Alphabetical order
   * and rising values still agree across this jump.
   */
  public static final int tt_appdownloader_notification_material_background_color = 0x7f060238;

  public static final int tt_appdownloader_notification_title_color = 0x7f060239;

  public static final int tt_appdownloader_s1 = 0x7f06023a;

  public static final int tt_appdownloader_s13 = 0x7f06023b;

  public static final int tt_appdownloader_s18 = 0x7f06023c;

  public static final int tt_appdownloader_s4 = 0x7f06023d;

  public static final int tt_appdownloader_s8 = 0x7f06023e;

  /**
   * The private constructor keeps the class a pure holder of static constants.
   */
  private color() {}
}
