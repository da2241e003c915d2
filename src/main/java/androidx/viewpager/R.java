package androidx.viewpager;

public final class R {
  private R() {}

  /** Attributes shared between multiple libraries. */
  public static final class attr {
    private attr() {}

    public static int alpha = 0x7f030003;
    public static int ttcIndex = 0x7f030041;
    public static int font = 0x7f030015;
    public static int fontStyle = 0x7f03001e;
    public static int fontVariationSettings = 0x7f03001f;
    public static int fontWeight = 0x7f030020;
    public static int fontProviderQuery = 0x7f03001c;
    public static int fontProviderPackage = 0x7f03001b;
    public static int fontProviderCerts = 0x7f030017;
    public static int fontProviderFetchStrategy = 0x7f030019;
    public static int fontProviderFetchTimeout = 0x7f03001a;
    public static int fontProviderAuthority = 0x7f030016;
  }

  /** Colors shared between multiple libraries. */
  public static final class color {
    private color() {}

    public static int notification_action_color_filter = 0x7f05002d;
    public static int notification_icon_bg_color = 0x7f05002e;
  }

  /** Dimensions shared between multiple libraries. */
  public static final class dimen {
    private dimen() {}

    public static int compat_button_inset_horizontal_material = 0x7f060000;
    public static int compat_button_inset_vertical_material = 0x7f060001;
    public static int compat_button_padding_horizontal_material = 0x7f060002;
    public static int compat_button_padding_vertical_material = 0x7f060003;
    public static int compat_control_corner_material = 0x7f060004;
    public static int compat_notification_large_icon_max_height = 0x7f060005;
    public static int compat_notification_large_icon_max_width = 0x7f060006;
    public static int notification_large_icon_width = 0x7f06000f;
    public static int notification_large_icon_height = 0x7f06000e;
    public static int notification_big_circle_margin = 0x7f06000c;
    public static int notification_right_icon_size = 0x7f060012;
    public static int notification_main_column_padding_top = 0x7f060010;
    public static int notification_media_narrow_margin = 0x7f060011;
    public static int notification_right_side_padding_top = 0x7f060013;
    public static int notification_small_icon_size_as_large = 0x7f060015;
    public static int notification_small_icon_background_padding = 0x7f060014;
    public static int notification_subtext_size = 0x7f060016;
    public static int notification_top_pad = 0x7f060017;
    public static int notification_top_pad_large_text = 0x7f060018;
    public static int notification_action_icon_size = 0x7f06000a;
    public static int notification_action_text_size = 0x7f06000b;
    public static int notification_content_margin_start = 0x7f06000d;
  }

  /** Drawables shared between multiple libraries. */
  public static final class drawable {
    private drawable() {}

    public static int notification_template_icon_bg = 0x7f070036;
    public static int notification_template_icon_low_bg = 0x7f070037;
    public static int notification_bg = 0x7f07002e;
    public static int notification_bg_low = 0x7f07002f;
    public static int notification_bg_normal = 0x7f070032;
    public static int notification_bg_low_normal = 0x7f070030;
    public static int notification_bg_normal_pressed = 0x7f070033;
    public static int notification_bg_low_pressed = 0x7f070031;
    public static int notification_icon_background = 0x7f070034;
    public static int notification_tile_bg = 0x7f070038;
    public static int notify_panel_notification_icon_bg = 0x7f070039;
    public static int notification_action_background = 0x7f07002d;
  }

  /** Identifiers shared between multiple libraries. */
  public static final class id {
    private id() {}

    public static int forever = 0x7f080097;
    public static int icon = 0x7f080292;
    public static int icon_group = 0x7f080293;
    public static int info = 0x7f080294;
    public static int italic = 0x7f080297;
    public static int line1 = 0x7f080298;
    public static int line3 = 0x7f080299;
    public static int normal = 0x7f08029e;
    public static int notification_background = 0x7f08029f;
    public static int notification_main_column = 0x7f0802a0;
    public static int notification_main_column_container = 0x7f0802a1;
    public static int right_icon = 0x7f0802a9;
    public static int right_side = 0x7f0802aa;
    public static int tag_transition_group = 0x7f0802bf;
    public static int tag_unhandled_key_event_manager = 0x7f0802c0;
    public static int tag_unhandled_key_listeners = 0x7f0802c1;
    public static int text = 0x7f0802c3;
    public static int text2 = 0x7f0802c4;
    public static int time = 0x7f0802c5;
    public static int title = 0x7f0802c6;
    public static int blocking = 0x7f08002d;
    public static int async = 0x7f08002c;
    public static int action_container = 0x7f080021;
    public static int action_divider = 0x7f080022;
    public static int action_image = 0x7f080023;
    public static int action_text = 0x7f080024;
    public static int actions = 0x7f080025;
    public static int chronometer = 0x7f08008d;
  }

  /** Integers shared between multiple libraries. */
  public static final class integer {
    private integer() {}

    public static int status_bar_notification_info_maxnum = 0x7f090001;
  }

  /** Layouts shared between multiple libraries. */
  public static final class layout {
    private layout() {}

    public static int notification_template_custom_big = 0x7f0b0254;
    public static int notification_template_part_chronometer = 0x7f0b0256;
    public static int notification_template_part_time = 0x7f0b0257;
    public static int notification_action = 0x7f0b0252;
    public static int notification_template_icon_group = 0x7f0b0255;
    public static int notification_action_tombstone = 0x7f0b0253;
  }

  /** Strings shared between multiple libraries. */
  public static final class string {
    private string() {}

    public static int status_bar_notification_info_overflow = 0x7f0e008b;
  }

  /** Styles shared between multiple libraries. */
  public static final class style {
    private style() {}

    public static int TextAppearance_Compat_Notification = 0x7f0f0024;
    public static int TextAppearance_Compat_Notification_Info = 0x7f0f0025;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f0f0026;
    public static int TextAppearance_Compat_Notification_Time = 0x7f0f0027;
    public static int TextAppearance_Compat_Notification_Title = 0x7f0f0028;
    public static int Widget_Compat_NotificationActionContainer = 0x7f0f002a;
    public static int Widget_Compat_NotificationActionText = 0x7f0f002b;
  }

  /** Styleables shared between multiple libraries. */
  public static final class styleable {
    private styleable() {}

    public static int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x01010647, 0x7f030003, 0x7f030023};
    public static int ColorStateListItem_android_color = 0x00000000;
    public static int ColorStateListItem_android_alpha = 0x00000001;
    public static int ColorStateListItem_android_lStar = 0x00000002;
    public static int ColorStateListItem_alpha = 0x00000003;
    public static int ColorStateListItem_lStar = 0x00000004;
    public static int[] FontFamily = {0x7f030016, 0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d};
    public static int FontFamily_fontProviderQuery = 0x00000006;
    public static int FontFamily_fontProviderPackage = 0x00000005;
    public static int FontFamily_fontProviderCerts = 0x00000001;
    public static int FontFamily_fontProviderAuthority = 0x00000000;
    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
    public static int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f030015, 0x7f03001e, 0x7f03001f, 0x7f030020, 0x7f030041};
    public static int FontFamilyFont_android_font = 0x00000000;
    public static int FontFamilyFont_android_fontWeight = 0x00000001;
    public static int FontFamilyFont_android_fontStyle = 0x00000002;
    public static int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static int FontFamilyFont_font = 0x00000005;
    public static int FontFamilyFont_fontStyle = 0x00000006;
    public static int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static int FontFamilyFont_fontWeight = 0x00000008;
    public static int FontFamilyFont_ttcIndex = 0x00000009;
    public static int[] GradientColor = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
    public static int GradientColor_android_startColor = 0x00000000;
    public static int GradientColor_android_endColor = 0x00000001;
    public static int GradientColor_android_type = 0x00000002;
    public static int GradientColor_android_centerX = 0x00000003;
    public static int GradientColor_android_centerY = 0x00000004;
    public static int GradientColor_android_gradientRadius = 0x00000005;
    public static int GradientColor_android_tileMode = 0x00000006;
    public static int GradientColor_android_centerColor = 0x00000007;
    public static int GradientColor_android_startX = 0x00000008;
    public static int GradientColor_android_startY = 0x00000009;
    public static int GradientColor_android_endX = 0x0000000a;
    public static int GradientColor_android_endY = 0x0000000b;
    public static int[] GradientColorItem = {0x010101a5, 0x01010514};
    public static int GradientColorItem_android_color = 0x00000000;
    public static int GradientColorItem_android_offset = 0x00000001;
  }
}
