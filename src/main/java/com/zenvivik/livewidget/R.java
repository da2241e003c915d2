package com.zenvivik.livewidget;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050002;
    public static int purple_200 = 0x7f05002f;
    public static int purple_500 = 0x7f050030;
    public static int purple_700 = 0x7f050031;
    public static int teal_200 = 0x7f050032;
    public static int teal_700 = 0x7f050033;
    public static int white = 0x7f050036;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_alert_battery = 0x7f07001f;
    public static int ic_data_sync_download = 0x7f070026;
    public static int ic_data_sync_icon = 0x7f070027;
    public static int ic_data_sync_place_widget_icon = 0x7f070028;
    public static int ic_data_sync_reset = 0x7f070029;
    public static int ic_launcher_background = 0x7f07002a;
    public static int ic_launcher_foreground = 0x7f07002b;
    public static int ic_widget_refresh = 0x7f07002c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;
    public static int ic_launcher_round = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static int about_caching_body = 0x7f0e0000;
    public static int about_caching_title = 0x7f0e0001;
    public static int about_caching_url = 0x7f0e0002;
    public static int about_data_source_body = 0x7f0e0003;
    public static int about_data_source_title = 0x7f0e0004;
    public static int about_data_source_url = 0x7f0e0005;
    public static int about_source_code_body = 0x7f0e0006;
    public static int about_source_code_title = 0x7f0e0007;
    public static int about_source_code_url = 0x7f0e0008;
    public static int about_user_interface_body = 0x7f0e0009;
    public static int about_user_interface_title = 0x7f0e000a;
    public static int about_user_interface_url = 0x7f0e000b;
    public static int agency_tfl_about_full = 0x7f0e000c;
    public static int agency_tfl_about_short = 0x7f0e000d;
    public static int agency_tfl_title = 0x7f0e000e;
    public static int app_main_activity = 0x7f0e0010;
    public static int app_name = 0x7f0e0011;
    public static int configure_battery_prompt_confirm_text = 0x7f0e001c;
    public static int configure_battery_prompt_dismiss_text = 0x7f0e001d;
    public static int configure_battery_prompt_explain_body = 0x7f0e001e;
    public static int configure_battery_prompt_explain_title = 0x7f0e001f;
    public static int configure_battery_prompt_icon_description = 0x7f0e0020;
    public static int configure_point_screen_location_icon_description = 0x7f0e0021;
    public static int configure_point_screen_search_bar_placeholder = 0x7f0e0022;
    public static int configure_points_screen_Instruction_text = 0x7f0e0023;
    public static int configure_provider_screen_search_bar_placeholder = 0x7f0e0024;
    public static int data_sync_download_warning_dialog_body = 0x7f0e0025;
    public static int data_sync_download_warning_dialog_cancel = 0x7f0e0026;
    public static int data_sync_download_warning_dialog_confirm = 0x7f0e0027;
    public static int data_sync_download_warning_dialog_icon_description = 0x7f0e0028;
    public static int data_sync_download_warning_dialog_title = 0x7f0e0029;
    public static int data_sync_notification_cancel = 0x7f0e002a;
    public static int data_sync_notification_channel_id = 0x7f0e002b;
    public static int data_sync_notification_channel_name = 0x7f0e002c;
    public static int data_sync_notification_title = 0x7f0e002d;
    public static int data_sync_place_widget_body = 0x7f0e002e;
    public static int data_sync_place_widget_dismiss = 0x7f0e002f;
    public static int data_sync_place_widget_icon_description = 0x7f0e0030;
    public static int data_sync_place_widget_text = 0x7f0e0031;
    public static int data_sync_place_widget_title = 0x7f0e0032;
    public static int data_sync_reset_warning_body = 0x7f0e0033;
    public static int data_sync_reset_warning_dialog_cancel = 0x7f0e0034;
    public static int data_sync_reset_warning_dialog_confirm = 0x7f0e0035;
    public static int data_sync_reset_warning_dialog_icon_description = 0x7f0e0036;
    public static int data_sync_reset_warning_title = 0x7f0e0037;
    public static int data_sync_screen_reset_data_button_description = 0x7f0e0038;
    public static int data_sync_screen_update_data_button_text = 0x7f0e0039;
    public static int data_sync_search_placeholder = 0x7f0e003a;
    public static int data_sync_worker_begin_progress_text = 0x7f0e003b;
    public static int live_point_widget_configuration_activity_label = 0x7f0e0044;
    public static int live_point_widget_description = 0x7f0e0045;
    public static int navigation_about = 0x7f0e007f;
    public static int navigation_providers = 0x7f0e0081;
    public static int provider_tfl_api_fetch_status_update_text = 0x7f0e0083;
    public static int widget_arrival_imminent_text = 0x7f0e0091;
    public static int widget_arrival_minute_text = 0x7f0e0092;
    public static int widget_configure_prompt_text = 0x7f0e0093;
    public static int widget_create_worker_notification_title = 0x7f0e0094;
    public static int widget_mock_content_title = 0x7f0e0095;
    public static int widget_start_tracking_battery_text = 0x7f0e0096;
    public static int widget_start_tracking_error_text = 0x7f0e0097;
    public static int widget_start_tracking_prompt_text = 0x7f0e0098;
    public static int widget_update_worker_notification_title = 0x7f0e0099;
  }

  public static final class style {
    private style() {}

    public static int Theme_TransportWidgets = 0x7f0f0029;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f110000;
    public static int data_extraction_rules = 0x7f110001;
    public static int live_point_widget_info = 0x7f110002;
  }
}
