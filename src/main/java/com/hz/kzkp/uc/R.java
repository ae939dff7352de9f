package com.hz.kzkp.uc;

public final class R {
	public static final class drawable {
		public static final int app_banner = 0x7f010000;
		public static final int app_icon = 0x7f010001;
		public static final int ic_launcher_background = 0x7f010002;
		public static final int unity_static_splash = 0x7f010003;
	}
	public static final class id {
		public static final int click_ad_btn = 0x7f020000;
		public static final int exit_btn = 0x7f020001;
		public static final int pay_btn = 0x7f020002;
		public static final int show_ad_btn = 0x7f020003;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
	}
	public static final class mipmap {
		public static final int ic_launcher = 0x7f040000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int g_class_name = 0x7f050001;
	}
	public static final class style {
		public static final int UnityThemeSelector = 0x7f060000;
	}
}
