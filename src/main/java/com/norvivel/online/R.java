package com.norvivel.online;

public final class R {

  public static final class layout {

    public static final int ksad_activity_ad_land_page=2131493005;
      
    public static final int ksad_activity_ad_video_webview=2131493006;
      
    public static final int ksad_activity_ad_webview=2131493007;
      
    public static final int ksad_activity_apk_info_landscape=2131493008;
      
    public static final int ksad_activity_feed_download=2131493009;
      
    public static final int ksad_activity_fullscreen_native=2131493010;
      
    public static final int ksad_activity_fullscreen_tk=2131493011;
      
    public static final int ksad_activity_fullscreen_video_legacy=2131493012;
      
    public static final int ksad_activity_land_page_horizontal=2131493013;
      
    public static final int ksad_activity_landpage=2131493014;
      
    public static final int ksad_activity_playable=2131493015;
      
    public static final int ksad_activity_preview_topbar=2131493016;
      
    public static final int ksad_activity_reward_neo=2131493017;
      
    public static final int ksad_activity_reward_neo_native=2131493018;
      
    public static final int ksad_activity_reward_preview=2131493019;
      
    public static final int ksad_activity_reward_video_legacy=2131493020;
      
    public static final int ksad_activity_simple_ad_webview=2131493021;
      
    public static final int ksad_activity_title_bar=2131493022;
      
    public static final int ksad_ad_land_page_native=2131493023;
      
    public static final int ksad_ad_landingpage_layout=2131493024;
      
    public static final int ksad_ad_web_card_layout=2131493025;
      
    public static final int ksad_app_score=2131493026;
      
    public static final int ksad_author_icon=2131493027;
      
    public static final int ksad_auto_close=2131493028;
      
    
    public static final int ksad_card_tips=2131493032;
      
    public static final int ksad_common_app_card=2131493033;
      
    public static final int ksad_common_app_card_land=2131493034;
      
    public static final int ksad_content_alliance_toast=2131493035;
      
    public static final int ksad_content_alliance_toast_2=2131493036;
      
    public static final int ksad_content_alliance_toast_light=2131493037;
      
    public static final int ksad_datail_webview_container=2131493038;
      
    public static final int ksad_detail_webview=2131493039;
      
    public static final int ksad_download_dialog_layout=2131493040;
      
    public static final int ksad_download_progress_bar=2131493041;
      
    
    public static final int ksad_download_progress_layout=2131493043;
      
    
    
    public static final int ksad_draw_card_app=2131493050;
      
    public static final int ksad_draw_card_h5=2131493051;
      
    public static final int ksad_draw_download_bar=2131493052;
      
    public static final int ksad_draw_layout=2131493053;
      
    
    
    public static final int ksad_draw_video_tailframe=2131493056;
      
    public static final int ksad_endcard_close_view=2131493057;
      
    public static final int ksad_feed_app_download=2131493058;
      
    
    
    public static final int ksad_feed_label_dislike=2131493062;
      
    
    public static final int ksad_feed_open_h5=2131493066;
      
    public static final int ksad_feed_shake=2131493067;
      
    public static final int ksad_feed_text_above_group_image=2131493068;
      
    public static final int ksad_feed_text_above_image=2131493069;
      
    public static final int ksad_feed_text_above_video=2131493070;
      
    public static final int ksad_feed_text_below_image=2131493071;
      
    public static final int ksad_feed_text_below_video=2131493072;
      
    public static final int ksad_feed_text_immerse_image=2131493073;
      
    public static final int ksad_feed_text_left_image=2131493074;
      
    public static final int ksad_feed_text_right_image=2131493075;
      
    public static final int ksad_feed_tkview=2131493076;
      
    public static final int ksad_feed_video=2131493077;
      
    public static final int ksad_feed_video_palyer_controller=2131493078;
      
    public static final int ksad_feed_webview=2131493079;
      
    public static final int ksad_fullscreen_detail_top_toolbar=2131493080;
      
    public static final int ksad_fullscreen_end_top_toolbar=2131493081;
      
    public static final int ksad_hand_slide=2131493082;
      
    public static final int ksad_image_player_sweep=2131493083;
      
    public static final int ksad_install_dialog=2131493084;
      
    public static final int ksad_install_tips=2131493085;
      
    public static final int ksad_install_tips_bottom=2131493086;
      
    public static final int ksad_interstitial=2131493087;
      
    public static final int ksad_interstitial_aggregate_manual_tips=2131493088;
      
    public static final int ksad_interstitial_download=2131493089;
      
    public static final int ksad_interstitial_exit_intercept_dialog=2131493090;
      
    public static final int ksad_interstitial_left_slide_to_next=2131493091;
      
    public static final int ksad_interstitial_multi_ad=2131493092;
      
    public static final int ksad_interstitial_native=2131493093;
      
    public static final int ksad_interstitial_native_above=2131493094;
      
    public static final int ksad_interstitial_native_element=2131493095;
      
    public static final int ksad_interstitial_right_slide_to_return=2131493096;
      
    public static final int ksad_interstitial_toast_layout=2131493097;
      
    public static final int ksad_layout_splash_slideview=2131493098;
      
    public static final int ksad_live_origin_dialog=2131493099;
      
    public static final int ksad_live_subscribe_card=2131493100;
      
    public static final int ksad_live_subscribe_dialog=2131493101;
      
    public static final int ksad_live_subscribe_end_dialog=2131493102;
      
    public static final int ksad_logo_layout=2131493103;
      
    public static final int ksad_native_live_layout=2131493104;
      
    
    
    public static final int ksad_native_video_layout=2131493106;
      
    public static final int ksad_no_title_common_dialog_content_layout=2131493107;
      
    public static final int ksad_notification_download_completed=2131493108;
      
    public static final int ksad_notification_download_progress_with_control=2131493109;
      
    public static final int ksad_notification_download_progress_without_control=2131493110;
      
    
    public static final int ksad_playable_end_info=2131493112;
      
    public static final int ksad_playable_pre_tips=2131493113;
      
    public static final int ksad_promote_ad_click=2131493114;
      
    public static final int ksad_push_ad_container=2131493115;
      
    public static final int ksad_reward_actionbar_live_shop=2131493116;
      
    public static final int ksad_reward_actionbar_origin_live_base=2131493117;
      
    public static final int ksad_reward_apk_info_card=2131493118;
      
    public static final int ksad_reward_apk_info_card_native=2131493119;
      
    public static final int ksad_reward_apk_info_card_tag_item=2131493120;
      
    public static final int ksad_reward_apk_info_card_tag_white_item=2131493121;
      
    public static final int ksad_reward_coupon_dialog=2131493122;
      
    public static final int ksad_reward_detail_top_toolbar=2131493123;
      
    public static final int ksad_reward_end_top_toolbar=2131493124;
      
    public static final int ksad_reward_jinniu_dialog=2131493125;
      
    public static final int ksad_reward_jinniu_end=2131493126;
      
    public static final int ksad_reward_live_end_page=2131493127;
      
    
    public static final int ksad_reward_order_card=2131493129;
      
    public static final int ksad_reward_order_card_coupon=2131493130;
      
    public static final int ksad_reward_order_dialog=2131493131;
      
    public static final int ksad_reward_order_end_dialog=2131493132;
      
    public static final int ksad_reward_order_jinniu=2131493133;
      
    public static final int ksad_reward_playend_native=2131493134;
      
    public static final int ksad_reward_task_dialog_dash=2131493135;
      
    public static final int ksad_reward_task_launch_app_dialog=2131493136;
      
    public static final int ksad_reward_task_step_item_checked=2131493137;
      
    public static final int ksad_reward_task_step_item_unchecked=2131493138;
      
    public static final int ksad_reward_time_close_dialog=2131493139;
      
    public static final int ksad_reward_video_area=2131493140;
      
    
    public static final int ksad_shake_center=2131493142;
      
    public static final int ksad_shake_tips_title=2131493143;
      
    public static final int ksad_skip_view=2131493144;
      
    public static final int ksad_splash_action_native=2131493145;
      
    public static final int ksad_splash_bottom_view=2131493146;
      
    
    
    public static final int ksad_splash_end_card_native=2131493149;
      
    
    public static final int ksad_splash_rotate_layout=2131493151;
      
    public static final int ksad_splash_screen_layout=2131493152;
      
    
    public static final int ksad_splash_shake_layout=2131493154;
      
    
    public static final int ksad_splash_slidelayout=2131493156;
      
    public static final int ksad_split_land_page=2131493157;
      
    public static final int ksad_split_mini_video=2131493158;
      
    public static final int ksad_tk_page=2131493159;
      
    public static final int ksad_toast_corner=2131493160;
      
    public static final int ksad_video_action_bar_landscape_layout=2131493161;
      
    public static final int ksad_video_action_bar_portrait_layout=2131493162;
      
    public static final int ksad_video_actionbar_app_landscape=2131493163;
      
    public static final int ksad_video_actionbar_app_portrait=2131493164;
      
    public static final int ksad_video_actionbar_h5=2131493165;
      
    public static final int ksad_video_close_dialog=2131493166;
      
    public static final int ksad_video_close_extend_dialog=2131493167;
      
    public static final int ksad_video_play_bar_app_portrait_for_live=2131493168;
      
    public static final int ksad_video_tf_bar_app_landscape=2131493169;
      
    public static final int ksad_video_tf_bar_app_portrait_horizontal=2131493170;
      
    public static final int ksad_video_tf_bar_app_portrait_vertical=2131493171;
      
    public static final int ksad_video_tf_bar_h5_landscape=2131493172;
      
    public static final int ksad_video_tf_bar_h5_portrait_horizontal=2131493173;
      
    public static final int ksad_video_tf_bar_h5_portrait_vertical=2131493174;
      
    public static final int ksad_video_tf_view_landscape_horizontal=2131493175;
      
    public static final int ksad_video_tf_view_landscape_vertical=2131493176;
      
    public static final int ksad_video_tf_view_portrait_horizontal=2131493177;
      
    public static final int ksad_video_tf_view_portrait_vertical=2131493178;
      
    public static final int ksad_video_tk_dialog_layout=2131493179;
      
    public static final int ksad_web_exit_intercept_content_layout=2131493180;
      
    
    
    
    
    
    public static final int tt_appdownloader_notification_layout=2131493422;
      
    public static final int ttdownloader_activity_app_detail_info=2131493427;
      
    public static final int ttdownloader_activity_app_privacy_policy=2131493428;
      
    public static final int ttdownloader_dialog_appinfo=2131493429;
      
    public static final int ttdownloader_dialog_select_operation=2131493430;
      
    public static final int ttdownloader_item_permission=2131493431;
      

    private layout() {
      
    }
  }

  public static final class string {

    
    public static final int ksad_ad_default_username_normal=2131820657;
      
    public static final int ksad_card_tips_interested=2131820658;
      
    public static final int ksad_card_tips_pre=2131820659;
      
    public static final int ksad_click_immediate=2131820660;
      
    public static final int ksad_data_error_toast=2131820661;
      
    public static final int ksad_deep_link_dialog_content=2131820662;
      
    public static final int ksad_default_no_more_tip_or_toast_txt=2131820663;
      
    
    public static final int ksad_download_kwai_waiting=2131820664;
      
    public static final int ksad_half_page_loading_error_tip=2131820665;
      
    public static final int ksad_install_tips=2131820666;
      
    public static final int ksad_launch_tips=2131820667;
      
    public static final int ksad_leave_persist=2131820668;
      
    public static final int ksad_left_slide_to_next=2131820669;
      
    public static final int ksad_live_end=2131820670;
      
    public static final int ksad_network_error_toast=2131820671;
      
    
    
    
    
    public static final int ksad_no_title_common_dialog_negativebtn_title=2131820672;
      
    
    public static final int ksad_no_title_common_dialog_positivebtn_title=2131820673;
      
    
    public static final int ksad_page_load_no_more_tip=2131820674;
      
    public static final int ksad_page_loading_data_error_sub_title=2131820675;
      
    public static final int ksad_page_loading_data_error_title=2131820676;
      
    
    public static final int ksad_page_loading_error_retry=2131820677;
      
    public static final int ksad_page_loading_network_error_sub_title=2131820678;
      
    public static final int ksad_page_loading_network_error_title=2131820679;
      
    
    public static final int ksad_request_install_content=2131820680;
      
    public static final int ksad_request_install_nagative=2131820681;
      
    public static final int ksad_request_install_positive=2131820682;
      
    public static final int ksad_request_install_title=2131820683;
      
    public static final int ksad_reward_playable_load_error_toast=2131820684;
      
    public static final int ksad_reward_success_tip=2131820685;
      
    public static final int ksad_right_slide_to_return=2131820686;
      
    public static final int ksad_see_detail=2131820687;
      
    public static final int ksad_skip_text=2131820688;
      
    
    public static final int ksad_splash_preload_tips_text=2131820689;
      
    
    
    
    
    public static final int ksad_watch_continue=2131820696;
      
    
    
    
    
    
    
    public static final int tt_appdownloader_button_cancel_download=2131821086;
      
    
    public static final int tt_appdownloader_button_queue_for_wifi=2131821087;
      
    public static final int tt_appdownloader_button_start_now=2131821088;
      
    public static final int tt_appdownloader_download_percent=2131821089;
      
    public static final int tt_appdownloader_download_remaining=2131821090;
      
    public static final int tt_appdownloader_download_unknown_title=2131821091;
      
    public static final int tt_appdownloader_duration_hours=2131821092;
      
    public static final int tt_appdownloader_duration_minutes=2131821093;
      
    public static final int tt_appdownloader_duration_seconds=2131821094;
      
    public static final int tt_appdownloader_jump_unknown_source=2131821095;
      
    public static final int tt_appdownloader_label_cancel=2131821096;
      
    public static final int tt_appdownloader_label_cancel_directly=2131821097;
      
    public static final int tt_appdownloader_label_ok=2131821098;
      
    public static final int tt_appdownloader_label_reserve_wifi=2131821099;
      
    public static final int tt_appdownloader_notification_download=2131821100;
      
    public static final int tt_appdownloader_notification_download_complete_open=2131821101;
      
    public static final int tt_appdownloader_notification_download_complete_with_install=2131821102;
      
    public static final int tt_appdownloader_notification_download_complete_without_install=2131821103;
      
    public static final int tt_appdownloader_notification_download_continue=2131821104;
      
    public static final int tt_appdownloader_notification_download_delete=2131821105;
      
    public static final int tt_appdownloader_notification_download_failed=2131821106;
      
    public static final int tt_appdownloader_notification_download_install=2131821107;
      
    public static final int tt_appdownloader_notification_download_open=2131821108;
      
    public static final int tt_appdownloader_notification_download_pause=2131821109;
      
    public static final int tt_appdownloader_notification_download_restart=2131821110;
      
    public static final int tt_appdownloader_notification_download_resume=2131821111;
      
    public static final int tt_appdownloader_notification_download_space_failed=2131821112;
      
    public static final int tt_appdownloader_notification_download_waiting_net=2131821113;
      
    public static final int tt_appdownloader_notification_download_waiting_wifi=2131821114;
      
    public static final int tt_appdownloader_notification_downloading=2131821115;
      
    public static final int tt_appdownloader_notification_install_finished_open=2131821116;
      
    public static final int tt_appdownloader_notification_insufficient_space_error=2131821117;
      
    public static final int tt_appdownloader_notification_need_wifi_for_size=2131821118;
      
    public static final int tt_appdownloader_notification_no_internet_error=2131821119;
      
    public static final int tt_appdownloader_notification_no_wifi_and_in_net=2131821120;
      
    public static final int tt_appdownloader_notification_paused_in_background=2131821121;
      
    public static final int tt_appdownloader_notification_pausing=2131821122;
      
    public static final int tt_appdownloader_notification_prepare=2131821123;
      
    public static final int tt_appdownloader_notification_request_btn_no=2131821124;
      
    public static final int tt_appdownloader_notification_request_btn_yes=2131821125;
      
    public static final int tt_appdownloader_notification_request_message=2131821126;
      
    public static final int tt_appdownloader_notification_request_title=2131821127;
      
    public static final int tt_appdownloader_notification_waiting_download_complete_handler=2131821128;
      
    
    public static final int tt_appdownloader_resume_in_wifi=2131821129;
      
    public static final int tt_appdownloader_tip=2131821130;
      
    public static final int tt_appdownloader_wifi_recommended_body=2131821131;
      
    public static final int tt_appdownloader_wifi_recommended_title=2131821132;
      
    public static final int tt_appdownloader_wifi_required_body=2131821133;
      
    public static final int tt_appdownloader_wifi_required_title=2131821134;
      

    private string() {
      
    }
  }
}
