package androidx.viewpager;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int alpha = 2130903086;

		public static final int font = 2130903604;

		public static final int fontProviderAuthority = 2130903606;

		public static final int fontProviderCerts = 2130903607;

		public static final int fontProviderFetchStrategy = 2130903609;

		public static final int fontProviderFetchTimeout = 2130903610;

		public static final int fontProviderPackage = 2130903611;

		public static final int fontProviderQuery = 2130903612;

		public static final int fontStyle = 2130903614;

		public static final int fontVariationSettings = 2130903615;

		public static final int fontWeight = 2130903616;

		public static final int ttcIndex = 2130904428;

	}

	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 2131035092;

		public static final int notification_icon_bg_color = 2131035093;

		public static final int ripple_material_light = 2131035116;

		public static final int secondary_text_default_material_light = 2131035120;

	}

	public static final class dimen {
		private dimen() {
		}

		public static final int compat_button_inset_horizontal_material = 2131099738;

		public static final int compat_button_inset_vertical_material = 2131099739;

		public static final int compat_button_padding_horizontal_material = 2131099740;

		public static final int compat_button_padding_vertical_material = 2131099741;

		public static final int compat_control_corner_material = 2131099742;

		public static final int compat_notification_large_icon_max_height = 2131099743;

		public static final int compat_notification_large_icon_max_width = 2131099744;

		public static final int notification_action_icon_size = 2131100666;

		public static final int notification_action_text_size = 2131100667;

		public static final int notification_big_circle_margin = 2131100668;

		public static final int notification_content_margin_start = 2131100669;

		public static final int notification_large_icon_height = 2131100670;

		public static final int notification_large_icon_width = 2131100671;

		public static final int notification_main_column_padding_top = 2131100672;

		public static final int notification_media_narrow_margin = 2131100673;

		public static final int notification_right_icon_size = 2131100674;

		public static final int notification_right_side_padding_top = 2131100675;

		public static final int notification_small_icon_background_padding = 2131100676;

		public static final int notification_small_icon_size_as_large = 2131100677;

		public static final int notification_subtext_size = 2131100678;

		public static final int notification_top_pad = 2131100679;

		public static final int notification_top_pad_large_text = 2131100680;

	}

	public static final class drawable {
		private drawable() {
		}

		public static final int notification_action_background = 2131165625;

		public static final int notification_bg = 2131165626;

		public static final int notification_bg_low = 2131165627;

		public static final int notification_bg_low_normal = 2131165628;

		public static final int notification_bg_low_pressed = 2131165629;

		public static final int notification_bg_normal = 2131165630;

		public static final int notification_bg_normal_pressed = 2131165631;

		public static final int notification_icon_background = 2131165632;

		public static final int notification_template_icon_bg = 2131165634;

		public static final int notification_template_icon_low_bg = 2131165635;

		public static final int notification_tile_bg = 2131165636;

		public static final int notify_panel_notification_icon_bg = 2131165637;

	}

	public static final class id {
		private id() {
		}

		public static final int action_container = 2131230783;

		public static final int action_divider = 2131230786;

		public static final int action_image = 2131230788;

		public static final int action_text = 2131230795;

		public static final int actions = 2131230796;

		public static final int async = 2131230833;

		public static final int blocking = 2131230854;

		public static final int chronometer = 2131230920;

		public static final int forever = 2131231125;

		public static final int icon = 2131231175;

		public static final int icon_group = 2131231176;

		public static final int info = 2131231213;

		public static final int italic = 2131231226;

		public static final int line1 = 2131231246;

		public static final int line3 = 2131231247;

		public static final int normal = 2131231369;

		public static final int notification_background = 2131231371;

		public static final int notification_main_column = 2131231373;

		public static final int notification_main_column_container = 2131231374;

		public static final int right_icon = 2131231490;

		public static final int right_side = 2131231491;

		public static final int tag_transition_group = 2131231598;

		public static final int tag_unhandled_key_event_manager = 2131231599;

		public static final int tag_unhandled_key_listeners = 2131231600;

		public static final int text = 2131231619;

		public static final int text2 = 2131231620;

		public static final int time = 2131231647;

		public static final int title = 2131231653;

	}

	public static final class integer {
		private integer() {
		}

		public static final int status_bar_notification_info_maxnum = 2131296327;

	}

	public static final class layout {
		private layout() {
		}

		public static final int notification_action = 2131427531;

		public static final int notification_action_tombstone = 2131427532;

		public static final int notification_template_custom_big = 2131427539;

		public static final int notification_template_icon_group = 2131427540;

		public static final int notification_template_part_chronometer = 2131427544;

		public static final int notification_template_part_time = 2131427545;

	}

	public static final class string {
		private string() {
		}

		public static final int status_bar_notification_info_overflow = 2131820991;

	}

	public static final class style {
		private style() {
		}

		public static final int TextAppearance_Compat_Notification = 2131886579;

		public static final int TextAppearance_Compat_Notification_Info = 2131886580;

		public static final int TextAppearance_Compat_Notification_Line2 = 2131886582;

		public static final int TextAppearance_Compat_Notification_Time = 2131886585;

		public static final int TextAppearance_Compat_Notification_Title = 2131886587;

		public static final int Widget_Compat_NotificationActionContainer = 2131886987;

		public static final int Widget_Compat_NotificationActionText = 2131886988;

	}

	public static final class styleable {
		private styleable() {
		}

		public static final int ColorStateListItem_alpha = 0x00000003;

		public static final int ColorStateListItem_android_alpha = 0x00000001;

		public static final int ColorStateListItem_android_color = 0x00000000;

		public static final int ColorStateListItem_android_lStar = 0x00000002;

		public static final int ColorStateListItem_lStar = 0x00000004;

		public static final int FontFamilyFont_android_font = 0x00000000;

		public static final int FontFamilyFont_android_fontStyle = 0x00000002;

		public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;

		public static final int FontFamilyFont_android_fontWeight = 0x00000001;

		public static final int FontFamilyFont_android_ttcIndex = 0x00000003;

		public static final int FontFamilyFont_font = 0x00000005;

		public static final int FontFamilyFont_fontStyle = 0x00000006;

		public static final int FontFamilyFont_fontVariationSettings = 0x00000007;

		public static final int FontFamilyFont_fontWeight = 0x00000008;

		public static final int FontFamilyFont_ttcIndex = 0x00000009;

		public static final int FontFamily_fontProviderAuthority = 0x00000000;

		public static final int FontFamily_fontProviderCerts = 0x00000001;

		public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;

		public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;

		public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;

		public static final int FontFamily_fontProviderPackage = 0x00000005;

		public static final int FontFamily_fontProviderQuery = 0x00000006;

		public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;

		public static final int GradientColorItem_android_color = 0x00000000;

		public static final int GradientColorItem_android_offset = 0x00000001;

		public static final int GradientColor_android_centerColor = 0x00000007;

		public static final int GradientColor_android_centerX = 0x00000003;

		public static final int GradientColor_android_centerY = 0x00000004;

		public static final int GradientColor_android_endColor = 0x00000001;

		public static final int GradientColor_android_endX = 0x0000000a;

		public static final int GradientColor_android_endY = 0x0000000b;

		public static final int GradientColor_android_gradientRadius = 0x00000005;

		public static final int GradientColor_android_startColor = 0x00000000;

		public static final int GradientColor_android_startX = 0x00000008;

		public static final int GradientColor_android_startY = 0x00000009;

		public static final int GradientColor_android_tileMode = 0x00000006;

		public static final int GradientColor_android_type = 0x00000002;

		public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903086, 2130903736};

		public static final int[] FontFamily = new int[]{2130903606, 2130903607, 2130903608, 2130903609,2130903610, 2130903611, 2130903612, 2130903613};

		public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143,16844144, 2130903604, 2130903614, 2130903615,2130903616, 2130904428};

		public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170,16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,16844051};

		public static final int[] GradientColorItem = new int[]{16843173, 16844052};

	}

}
