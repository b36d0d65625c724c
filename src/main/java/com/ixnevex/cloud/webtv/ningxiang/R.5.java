package com.ixnevex.cloud.webtv.ningxiang;

public final class R {

	public static final class raw {
		public static final int shake_sound=0x7f050000;
	}
	public static final class string {
		public static final int app_name=0x7f060071;
		public static final int hello_world=0x7f060072;
		public static final int action_settings=0x7f060073;
		public static final int draglistview_header_hint_normal=0x7f060074;
		public static final int draglistview_header_hint_ready=0x7f060075;
		public static final int draglistview_header_hint_loading=0x7f060076;
		public static final int draglistview_header_last_time=0x7f060077;
		public static final int draglistview_footer_hint_normal=0x7f060078;
		public static final int draglistview_footer_hint_ready=0x7f060079;
		public static final int pull_to_refresh_footer_release_label=0x7f06007a;
		public static final int pull_to_refresh_footer_pull_label=0x7f06007b;
		public static final int pull_to_refresh_footer_refreshing_label=0x7f06007c;
		public static final int time_zero=0x7f06007d;
		public static final int loading=0x7f06007e;
		public static final int image=0x7f06007f;
		public static final int video=0x7f060080;
		public static final int all=0x7f060081;
		public static final int images_tab=0x7f060082;
		public static final int videos_tab=0x7f060083;
		public static final int all_photos=0x7f06012d;
		public static final int footerbar_ok=0x7f060084;
		public static final int footerbar_cancel=0x7f060085;
		public static final int max_limit_reach_error=0x7f060086;
		public static final int max_limit_file=0x7f060087;
		public static final int please_wait_text=0x7f060088;
		public static final int refreshing=0x7f060089;
		public static final int file_size_exeeded=0x7f06008a;
		public static final int selected_file_size=0x7f06008b;
		public static final int mb=0x7f06008c;
		public static final int plaese_select_file=0x7f06008d;
		public static final int no_media_file_available=0x7f06008e;
		public static final int error_notice=0x7f06008f;
		public static final int json_info=0x7f060093;
		public static final int next_program_time=0x7f060092;
		public static final int skip_ads=0x7f060091;
		public static final int no_program_notice=0x7f060090;
		public static final int zero=0x7f060094;
		public static final int personmenu_clicklogin=0x7f060095;
		public static final int personmenu_alllogin=0x7f060096;
		public static final int personmenu_setting=0x7f060097;
		
		public static final int search_cancel=0x7f060098;
		public static final int search_confirm=0x7f060099;
		public static final int search_hint=0x7f06009a;
		public static final int newsdetail_leavemessage=0x7f06009b;
		public static final int share_all=0x7f06009e;
		public static final int comment_title=0x7f06009c;
		public static final int comment_hint=0x7f06009d;
		
		public static final int share_sinawb=0x7f06009f;
		public static final int share_tencentwb=0x7f0600a0;
		public static final int share_qzone=0x7f0600a1;
		public static final int share_weixin=0x7f0600a2;
		public static final int share_friend=0x7f0600a3;
		public static final int share_qq=0x7f0600a4;
		public static final int share_message=0x7f0600a5;
		public static final int share_email=0x7f0600a6;
		public static final int share_hint=0x7f0600a7;
		
		public static final int popwindow_showpicture=0x7f0600a8;
		public static final int popwindow_nightmode=0x7f0600a9;
		public static final int popwindow_fontsize=0x7f0600aa;
		
		public static final int popwindow_takephoto=0x7f0600ab;
		public static final int popwindow_selectpicture=0x7f0600ac;
		public static final int popwindow_phone_title=0x7f0600ad;
		public static final int popwindow_phone_ok=0x7f0600ae;
		public static final int popwindow_phone_cancel=0x7f0600af;
		
		public static final int loading_chinese=0x7f0600b0;
		public static final int loading_english=0x7f0600b1;
		
		public static final int login_social_logon=0x7f0600b2;
		public static final int login_email=0x7f0600b5;
		public static final int login_password=0x7f0600b3;
		public static final int login_username=0x7f0600b4;
		public static final int login_password_hint=0x7f0600b6;
		public static final int login_register_username_notice=0x7f0600b8;
		public static final int login_register_password_notice=0x7f0600b9;
		public static final int login_logon_submit=0x7f0600ba;
		public static final int login_username_hint=0x7f0600b7;
		public static final int login_register_email_hint=0x7f0600bc;
		public static final int login_register_phone_hint=0x7f0600bb;
		public static final int login_register_password_hint=0x7f0600bd;
		public static final int login_register_submit=0x7f0600be;
		public static final int register_verify_title=0x7f0600bf;
		public static final int register_verify_tips=0x7f0600c0;
		public static final int register_verify_hint=0x7f0600c1;
		public static final int register_verify_submit=0x7f0600c2;
		public static final int register_modify_nickname_notice=0x7f0600c3;
		public static final int register_modify_nickname_tips=0x7f0600c4;
		public static final int register_modify_nickname_hint=0x7f0600c5;
		public static final int register_modify_nickname_submit=0x7f0600c6;
		
		public static final int upload_userinfo_title=0x7f0600c7;
		public static final int upload_userinfo_headicon=0x7f0600c8;
		public static final int upload_userinfo_nick=0x7f0600c9;
		public static final int upload_userinfo_sex=0x7f0600ca;
		public static final int upload_userinfo_sex_default=0x7f0600cb;
		public static final int upload_userinfo_email=0x7f0600cc;
		public static final int upload_userinfo_phone=0x7f0600cd;
		public static final int upload_userinfo_submit=0x7f0600ce;
		
		public static final int settings_title=0x7f0600d0;
		public static final int settings_nopicturemode=0x7f0600d1;
		public static final int settings_nightmode=0x7f0600d2;
		public static final int settings_autohide=0x7f0600d3;
		public static final int settings_fontsize=0x7f0600d4;
		public static final int settings_clear=0x7f0600d5;
		public static final int settings_newguide=0x7f0600d6;
		public static final int settings_aboutus=0x7f0600d7;
		public static final int settings_update=0x7f0600d8;
		public static final int settings_logout=0x7f0600d9;
		
		
		public static final int suggestion_title=0x7f0600cf;
		public static final int myreview_title=0x7f0600da;
		public static final int aboutus_title=0x7f0600db;
		public static final int aboutus_content=0x7f0600dc;
		public static final int collection_title=0x7f0600e4;
		public static final int coupon_detail_image=0x7f0600e7;
		public static final int coupon_detail_title=0x7f0600e6;
		public static final int coupon_detail_down=0x7f0600e5;
		
		public static final int broke_footerbar_news_text=0x7f0600dd;
		public static final int broke_footerbar_my_text=0x7f0600de;
		public static final int broke_footerbar_task_text=0x7f0600df;
		public static final int broke_footerbar_play_text=0x7f0600e0;
		
		public static final int brokecapture_title_hint=0x7f0600e1;
		public static final int brokecapture_contact_hint=0x7f0600e2;
		public static final int brokecapture_location_hint=0x7f0600e3;
		
		public static final int listview_header_notice_normal=0x7f0600e8;
		public static final int listview_header_notice_ready=0x7f0600e9;
		public static final int listview_header_notice_loading=0x7f0600ea;
		public static final int listview_header_last_time=0x7f0600eb;
		public static final int listview_footer_notice_normal=0x7f0600ec;
		public static final int listview_footer_notice_ready=0x7f0600ed;
		
		public static final int guess_home_mine_times=0x7f0600ee;
		public static final int guess_home_mine_right=0x7f0600ef;
		public static final int guess_home_mine_record=0x7f0600f0;
		public static final int guess_home_mine_list_title1=0x7f0600f1;
		public static final int guess_home_mine_list_title2=0x7f0600f2;
		public static final int guess_home_mine_list_title3=0x7f0600f3;
		
		public static final int campaign_article_live_send_text=0x7f0600f4;
		public static final int campaign_article_live_comment_area=0x7f0600f5;
		public static final int campaign_offline_detail_activity_finish=0x7f0600f6;
		public static final int campaign_offline_detail_sign_up_finish=0x7f0600f7;
		public static final int campaign_offline_detail_sign_up=0x7f0600f8;
		
		public static final int collect_success=0x7f060126;
		public static final int cancel_collect_success=0x7f060127;
		public static final int have_no_share_url_can_not_share=0x7f060128;
		public static final int page_not_exist_input_again=0x7f060125;
		public static final int follow=0x7f060129;
		public static final int cancel_follow=0x7f06012a;
		public static final int notice=0x7f06012c;
		public static final int private_letter=0x7f06012b;
		public static final int done=0x7f06012e;
		public static final int no_photos_choosed_by_you=0x7f06012f;
		public static final int out_of_max_photo_size=0x7f060130;
		public static final int this_file_not_available=0x7f060131;
		public static final int loading_failed_try_again=0x7f060132;
		public static final int sure_to_resend=0x7f060133;
		public static final int uploading_data_tips=0x7f060134;
		public static final int uploading_failed_size=0x7f060135;
		
		
		public static final int search_group=0x7f06010a;
		public static final int search_hit_for_group=0x7f06010b;
		public static final int search_subject=0x7f06010c;
		public static final int search_hit_for_subject=0x7f06010d;
		public static final int clear_search_record=0x7f06010e;
		public static final int no_record=0x7f06010f;
		public static final int no_result=0x7f060110;
		public static final int has_no_result=0x7f060111;
		public static final int subject_title=0x7f060112;
		public static final int subject_content=0x7f060113;
		public static final int post_subject=0x7f060114;
		public static final int post=0x7f060115;
		public static final int picture=0x7f060116;
		public static final int friend=0x7f060117;
		public static final int send=0x7f060118;
		public static final int uploading_pic=0x7f060119;
		public static final int uploading_data=0x7f06011a;
		
		public static final int post_success=0x7f06011b;
		public static final int post_failed=0x7f06011c;
		public static final int post_comment_success=0x7f06011d;
		public static final int post_comment_failed=0x7f06011e;
		public static final int posting_comment_do_it_later=0x7f06011f;
		public static final int reply=0x7f060120;
		
		public static final int reply_success=0x7f060121;
		public static final int reply_failed=0x7f060122;
		public static final int reply_content_too_less_tips=0x7f060124;
		public static final int post_like_comment_fail=0x7f060123;
		
		public static final int campaign_offline_detail_have_sign_up=0x7f0600f9;
		public static final int campaign_offline_detail_name_list_title=0x7f0600fa;
		public static final int campaign_offline_detail_album_title=0x7f0600fb;
		public static final int campaign_offline_detail_comment_title=0x7f0600fc;
		public static final int campaign_offline_detail_summary_content_title=0x7f0600fd;
		public static final int campaign_offline_detail_name_content_title=0x7f0600fe;
		public static final int campaign_offline_detail_name_content_subtitle=0x7f0600ff;
		public static final int campaign_offline_detail_album_content_title=0x7f060100;
		public static final int campaign_offline_detail_comment_notice=0x7f060101;
		
		public static final int video_detail_footerbar_share=0x7f060103;
		public static final int video_detail_footerbar_collection=0x7f060102;
		public static final int video_detail_tab_episode=0x7f060104;
		public static final int video_detail_tab_details=0x7f060105;
		public static final int video_detail_tab_comment=0x7f060106;
		public static final int video_detail_comment_send=0x7f060107;
		public static final int video_detail_comment_send_hint=0x7f060108;
		public static final int request_data_failed=0x7f060109;
		
		
		
		public static final int umeng_example_home_btn_plus=0x7f06005e;
		public static final int umeng_socialize_back=0x7f060031;
		public static final int umeng_socialize_comment=0x7f06002f;
		public static final int umeng_socialize_comment_detail=0x7f060030;
		public static final int umeng_socialize_near_At=0x7f060032;
		public static final int umeng_socialize_friends=0x7f060033;
		public static final int umeng_socialize_send=0x7f060034;
		public static final int umeng_socialize_network_break_alert=0x7f06002e;
		public static final int umeng_socialize_laiwang_default_content=0x7f06001f;
		public static final int umeng_socialize_text_laiwang_key=0x7f06001d;
		public static final int umeng_socialize_text_laiwang_dynamic_key=0x7f06001e;
		public static final int umeng_socialize_tip_blacklist=0x7f060035;
		public static final int umeng_socialize_tip_loginfailed=0x7f060036;
		public static final int umeng_socialize_msg_sec=0x7f060037;
		public static final int umeng_socialize_msg_min=0x7f060038;
		public static final int umeng_socialize_msg_hor=0x7f060039;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f06003a;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f06003b;
		public static final int umeng_socialize_share_content=0x7f06003c;
		public static final int umeng_socialize_login_qq=0x7f06003d;
		public static final int umeng_socialize_login=0x7f06003e;
		public static final int umeng_socialize_text_choose_account=0x7f06003f;
		public static final int umeng_socialize_text_authorize=0x7f060040;
		public static final int umeng_socialize_text_unauthorize=0x7f060041;
		public static final int umeng_socialize_text_ucenter=0x7f060042;
		public static final int umeng_socialize_text_login_fail=0x7f060043;
		public static final int umeng_socialize_text_comment_hint=0x7f060044;
		public static final int umeng_socialize_text_friend_list=0x7f060045;
		public static final int umeng_socialize_text_visitor=0x7f060046;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f060047;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f060048;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f060049;
		public static final int umeng_socialize_text_tencent_no_install=0x7f06004a;
		public static final int umeng_socialize_text_waitting=0x7f06004b;
		public static final int umeng_socialize_text_waitting_weixin=0x7f06004c;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f06004d;
		public static final int umeng_socialize_text_waitting_yixin=0x7f06004e;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f06004f;
		public static final int umeng_socialize_text_waitting_qq=0x7f060050;
		public static final int umeng_socialize_text_waitting_qzone=0x7f060051;
		public static final int umeng_socialize_text_waitting_redirect=0x7f060052;
		public static final int umeng_socialize_text_waitting_message=0x7f060053;
		public static final int umeng_socialize_text_loading_message=0x7f060054;
		public static final int umeng_socialize_text_tencent_key=0x7f060055;
		public static final int umeng_socialize_text_sina_key=0x7f060056;
		public static final int umeng_socialize_text_qq_key=0x7f060057;
		public static final int umeng_socialize_text_qq_zone_key=0x7f060058;
		public static final int umeng_socialize_text_renren_key=0x7f060059;
		public static final int umeng_socialize_text_douban_key=0x7f06005a;
		public static final int umeng_socialize_text_weixin_key=0x7f06005b;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f06005c;
		public static final int umeng_socialize_text_add_custom_platform=0x7f06005d;
		public static final int umeng_socialize_text_waitting_share=0x7f06005f;
		public static final int umeng_socialize_content_hint=0x7f060060;
		public static final int umeng_socialize_cancel_btn_str=0x7f060061;
		public static final int umeng_socialize_send_btn_str=0x7f060062;
		public static final int umeng_socialize_img_des=0x7f060063;
		public static final int umeng_socialize_share=0x7f060064;
		
		public static final int flickr_showword=0x7f060015;
		public static final int flickr_no_client=0x7f060016;
		public static final int flickr_content=0x7f060017;
		public static final int flickr_no_content=0x7f060018;
		public static final int kakao_showword=0x7f060019;
		public static final int kakao_no_client=0x7f06001a;
		public static final int kakao_content=0x7f06001b;
		public static final int kakao_no_content=0x7f06001c;
		public static final int line_showword=0x7f060020;
		public static final int line_no_client=0x7f060021;
		public static final int line_content=0x7f060022;
		public static final int line_no_content=0x7f060023;
		public static final int linkedin_showword=0x7f060024;
		public static final int linkedin_no_client=0x7f060025;
		public static final int linkedin_content=0x7f060026;
		public static final int pocket_showword=0x7f060027;
		public static final int pocket_no_client=0x7f060028;
		public static final int pocket_content=0x7f060029;
		public static final int pull_to_refresh_pull_label=0x7f06002a;
		public static final int pull_to_refresh_release_label=0x7f06002b;
		public static final int pull_to_refresh_refreshing_label=0x7f06002c;
		public static final int pull_to_refresh_tap_label=0x7f06002d;
		public static final int tumblr_showword=0x7f060065;
		public static final int tumblr_no_client=0x7f060066;
		public static final int tumblr_content=0x7f060067;
		public static final int tumblr_no_content=0x7f060068;
		public static final int whatsapp_showword=0x7f060069;
		public static final int whatsapp_no_client=0x7f06006a;
		public static final int whatsapp_content=0x7f06006b;
		public static final int whatsapp_no_content=0x7f06006c;
		public static final int ynote_showword=0x7f06006d;
		public static final int ynote_no_client=0x7f06006e;
		public static final int ynote_content=0x7f06006f;
		public static final int ynote_no_content=0x7f060070;
		
		
		public static final int com_facebook_like_button_not_liked=0x7f060000;
		public static final int com_facebook_like_button_liked=0x7f060001;
		public static final int com_facebook_loginview_log_out_button=0x7f060002;
		public static final int com_facebook_loginview_log_in_button=0x7f060003;
		public static final int com_facebook_loginview_log_in_button_long=0x7f060004;
		public static final int com_facebook_loginview_logged_in_as=0x7f060005;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060006;
		public static final int com_facebook_loginview_log_out_action=0x7f060007;
		public static final int com_facebook_loginview_cancel_action=0x7f060008;
		public static final int com_facebook_loading=0x7f060009;
		public static final int com_facebook_internet_permission_error_title=0x7f06000a;
		public static final int com_facebook_internet_permission_error_message=0x7f06000b;
		public static final int com_facebook_tooltip_default=0x7f06000c;
		public static final int com_facebook_image_download_unknown_error=0x7f06000d;
		public static final int com_facebook_share_button_text=0x7f06000e;
		public static final int com_facebook_send_button_text=0x7f06000f;
		public static final int messenger_send_button_text=0x7f060010;
		public static final int com_facebook_dialogloginactivity_ok_button=0x7f060011;
		public static final int com_facebook_requesterror_password_changed=0x7f060012;
		public static final int com_facebook_requesterror_reconnect=0x7f060013;
		public static final int com_facebook_requesterror_permissions=0x7f060014;
	}
}
