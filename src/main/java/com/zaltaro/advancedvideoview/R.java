package com.zaltaro.advancedvideoview;

public final class R
{
	public static final class id
	{
		public static final int duration   = 0x7f0a01dc;
		public static final int has_played = 0x7f0a01da;
		public static final int seekbar    = 0x7f0a01db;

		public static final int loading_icon = 0x7f0a0041;
		public static final int topbar_layout        = 0x7f0a00cb;
		public static final int resolution_layout    = 0x7f0a01cd;
		public static final int resolution           = 0x7f0a01cc;
		public static final int resolution_top       = 0x7f0a01ce;
		public static final int resolution_bottom    = 0x7f0a01cf;
		public static final int resolution_list      = 0x7f0a01d0;
		public static final int resolution_list_layout = 0x7f0a01d1;

		public static final int title           = 0x7f0a00cc;
		public static final int advanced_videoview = 0x7f0a016b;
		public static final int play_center_btn   = 0x7f0a01d4;
		public static final int volume_info       = 0x7f0a01d2;
		public static final int seekbar_info      = 0x7f0a01d3;
		public static final int play_pause_btn    = 0x7f0a01d8;
		public static final int full_screen_btn   = 0x7f0a01dd;
		public static final int volume_seekbar    = 0x7f0a01d5;
		public static final int sound_btn         = 0x7f0a01d6;
		public static final int repeat_center_btn = 0x7f0a0261;
		public static final int loading_rela      = 0x7f0a026f;
		public static final int lock_video        = 0x7f0a0263;
		public static final int bottom_layout     = 0x7f0a0262;

		public static final int bufferTVLogo        = 0x7f0a0270;
		public static final int no_program_textview = 0x7f0a0280;
		public static final int playtvNameInfo      = 0x7f0a0271;
		public static final int ad_timetext         = 0x7f0a0266;
		public static final int ad_time_count_textview = 0x7f0a024c;
		public static final int ad_image            = 0x7f0a0264;
		public static final int ad_close_btn        = 0x7f0a0265;
		public static final int tvLogoImage         = 0x7f0a029d;
	}

	public static final class layout
	{
		public static final int activity_test        = 0x7f030041;
		public static final int listitem_resolution  = 0x7f0300a5;
		public static final int layout_ad_time_counter = 0x7f030072;
		public static final int layout_controler     = 0x7f030077;
		public static final int layout_error         = 0x7f030078;
		public static final int layout_fullscreen_advertisement = 0x7f030079;
		public static final int layout_no_program    = 0x7f030081;
		public static final int layout_pause_advertisement = 0x7f030082;
		public static final int layout_loading       = 0x7f03007d;
		public static final int layout_tvlogo        = 0x7f03008d;
	}

	public static final class string
	{
		public static final int time_zero         = 0x7f06007d;
		public static final int next_program_time = 0x7f060092;
		public static final int no_program_notice = 0x7f060090;
		public static final int skip_ads          = 0x7f060091;
		public static final int error_notice      = 0x7f06008f;
		public static final int app_name = 0x7f060071;
	}

	public static final class drawable
	{
		public static final int play_center         = 0x7f0201e5;
		public static final int full_screen         = 0x7f020114;
		public static final int full_screen_cancel  = 0x7f020115;
		public static final int repeat_center       = 0x7f0201fd;
		public static final int thumb               = 0x7f020273;
		public static final int play                = 0x7f0201e4;
		public static final int pause               = 0x7f0201ce;

		public static final int default_advertise_image = 0x7f0200ab;

		public static final int play_center_bak     = 0x7f0201e6;
		public static final int seek_thumb_normal   = 0x7f02020b;
		public static final int seekbar_img         = 0x7f02020c;
		public static final int trans               = 0x7f02027a;
		public static final int videoplayer_seekbar_info = 0x7f02031c;
		public static final int videoplayer_volume_info = 0x7f02031d;
		public static final int soundenable         = 0x7f02025a;
		public static final int sounddisable        = 0x7f020259;
		public static final int player_lockscreen_pressed = 0x7f0201e8;
		public static final int player_unlock_pressed     = 0x7f0201e9;
		public static final int loading_icon              = 0x7f020184;
		public static final int loading_icon_drawable     = 0x7f020186;
		public static final int ad_close_icon        = 0x7f020004;
		public static final int ic_launcher = 0x7f020142;
		public static final int rote_background     = 0x7f0201ff;
		public static final int videoplayer_resolution_top    = 0x7f02031b;
		public static final int videoplayer_resolution_bottom = 0x7f020319;
		public static final int videoplayer_resolution_list = 0x7f02031a;
		public static final int stepbackward        = 0x7f02025d;
		public static final int stepforward         = 0x7f02025e;
		public static final int fullscreen_ad_timetext_background = 0x7f020116;
	}

	public static final class style
	{
		public static final int AppTheme   = 0x7f09002f;
		public static final int AppBaseTheme = 0x7f09002e;
	}

	public static final class color
	{
		public static final int white          = 0x7f070033;
		public static final int transparent    = 0x7f070026;
		public static final int background     = 0x7f07006c;
		public static final int control_back   = 0x7f07006d;
		public static final int dialog_back   = 0x7f07006e;
		public static final int title   	   = 0x7f07006f;
		public static final int resolution     = 0x7f070070;
		public static final int resolution_txt = 0x7f070071;
		public static final int trans_black    = 0x7f070073;
	}
}
