package com.elmezo.tools.qrcreator;

/**
 * Wrapper class for accessing application resources.
 */
public final class R {
  private R() {
  }

  public static final class color {
    public static int accent_orange = 2131034139;

    public static int accent_red = 2131034140;

    public static int black = 2131034147;

    public static int gray_100 = 2131034181;

    public static int gray_200 = 2131034182;

    public static int gray_300 = 2131034183;

    public static int gray_400 = 2131034184;

    public static int gray_50 = 2131034185;

    public static int gray_500 = 2131034186;

    public static int gray_600 = 2131034187;

    public static int gray_700 = 2131034188;

    public static int gray_800 = 2131034189;

    public static int gray_900 = 2131034190;

    public static int primary = 2131034207;

    public static int primary_dark = 2131034208;

    public static int primary_light = 2131034211;

    public static int qr_background_default = 2131034218;

    public static int qr_foreground_default = 2131034219;

    public static int secondary = 2131034222;

    public static int secondary_dark = 2131034223;

    public static int secondary_light = 2131034224;

    public static int white = 2131034239;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131165300;

    public static int ic_launcher_foreground = 2131165301;

    public static int ic_launcher_foreground_round = 2131165302;

    public static int ic_launcher_foreground_square = 2131165303;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int banner = 2131492864;

    public static int banner_upload = 2131492865;

    public static int ic_launcher = 2131492866;

    public static int ic_launcher_round = 2131492867;

    public static int icon_menu = 2131492868;

    public static int icon_menu_48 = 2131492869;

    public static int icon_settings = 2131492870;

    public static int qrcode_creator_ico_round = 2131492871;

    public static int qrcode_creator_ico_square = 2131492872;

    private mipmap() {
    }
  }

  public static final class string {
    public static int about = 2131623963;

    public static int about_copyright = 2131623964;

    public static int about_description = 2131623965;

    public static int about_developer = 2131623966;

    public static int about_email = 2131623967;

    public static int about_platform = 2131623968;

    public static int about_technology = 2131623969;

    public static int about_website = 2131623970;

    public static int add_background = 2131623971;

    public static int add_logo = 2131623972;

    public static int app_name = 2131623974;

    public static int apply = 2131623975;

    public static int back = 2131623976;

    public static int background_add_failed = 2131623977;

    public static int background_added = 2131623978;

    public static int background_color = 2131623979;

    public static int background_image = 2131623980;

    public static int barcode_aztec = 2131623981;

    public static int barcode_codabar = 2131623982;

    public static int barcode_code_128 = 2131623983;

    public static int barcode_code_39 = 2131623984;

    public static int barcode_code_93 = 2131623985;

    public static int barcode_data_matrix = 2131623986;

    public static int barcode_ean_13 = 2131623987;

    public static int barcode_ean_8 = 2131623988;

    public static int barcode_itf = 2131623989;

    public static int barcode_pdf_417 = 2131623990;

    public static int barcode_qr_code = 2131623991;

    public static int barcode_upc_a = 2131623992;

    public static int barcode_upc_e = 2131623993;

    public static int build = 2131623998;

    public static int cancel = 2131624006;

    public static int clear = 2131624007;

    public static int coming_soon = 2131624011;

    public static int contact_email = 2131624030;

    public static int contact_enter_email = 2131624031;

    public static int contact_enter_name = 2131624032;

    public static int contact_enter_phone = 2131624033;

    public static int contact_name = 2131624034;

    public static int contact_phone = 2131624035;

    public static int content_required = 2131624036;

    public static int content_type_contact = 2131624037;

    public static int content_type_email = 2131624038;

    public static int content_type_phone = 2131624039;

    public static int content_type_text = 2131624040;

    public static int content_type_url = 2131624041;

    public static int content_type_wifi = 2131624042;

    public static int current = 2131624044;

    public static int default_web_client_id = 2131624078;

    public static int encryption_none = 2131624081;

    public static int encryption_wep = 2131624082;

    public static int encryption_wpa = 2131624083;

    public static int enter_content = 2131624084;

    public static int enter_content_preview = 2131624085;

    public static int enter_hex = 2131624086;

    public static int enter_valid_hex = 2131624087;

    public static int error = 2131624088;

    public static int feedback = 2131624093;

    public static int feedback_bug = 2131624094;

    public static int feedback_bug_desc = 2131624095;

    public static int feedback_contact = 2131624096;

    public static int feedback_contact_desc = 2131624097;

    public static int feedback_hint = 2131624098;

    public static int feedback_sent = 2131624099;

    public static int feedback_subtitle = 2131624100;

    public static int feedback_suggestion = 2131624101;

    public static int feedback_suggestion_desc = 2131624102;

    public static int feedback_title = 2131624103;

    public static int feedback_version_info = 2131624104;

    public static int firebase_database_url = 2131624105;

    public static int foreground_color = 2131624106;

    public static int gcm_defaultSenderId = 2131624107;

    public static int generate = 2131624108;

    public static int generate_barcode = 2131624109;

    public static int generate_qr_code = 2131624110;

    public static int generate_qr_first = 2131624111;

    public static int generated_qr_code = 2131624112;

    public static int google_api_key = 2131624113;

    public static int google_app_id = 2131624114;

    public static int google_crash_reporting_api_key = 2131624115;

    public static int google_storage_bucket = 2131624116;

    public static int high_error_correction = 2131624117;

    public static int history_coming_soon = 2131624118;

    public static int logo = 2131624121;

    public static int logo_add_failed = 2131624122;

    public static int logo_added = 2131624123;

    public static int low_error_correction = 2131624124;

    public static int medium_error_correction = 2131624126;

    public static int nav_generate = 2131624130;

    public static int nav_history = 2131624131;

    public static int nav_scan = 2131624132;

    public static int nav_settings = 2131624133;

    public static int ok = 2131624147;

    public static int other_countries = 2131624149;

    public static int placeholder_contact = 2131624150;

    public static int placeholder_email = 2131624151;

    public static int placeholder_phone = 2131624152;

    public static int placeholder_text = 2131624153;

    public static int placeholder_url = 2131624154;

    public static int popular_countries = 2131624155;

    public static int preset_colors = 2131624156;

    public static int privacy_policy = 2131624157;

    public static int project_id = 2131624158;

    public static int protocol_http = 2131624159;

    public static int protocol_https = 2131624160;

    public static int quartile_error_correction = 2131624161;

    public static int quick_select = 2131624162;

    public static int remove_background = 2131624165;

    public static int remove_logo = 2131624166;

    public static int save = 2131624174;

    public static int save_failed = 2131624175;

    public static int save_success = 2131624176;

    public static int saved_to_gallery = 2131624177;

    public static int scan_coming_soon = 2131624178;

    public static int search_country = 2131624180;

    public static int select_background_color = 2131624182;

    public static int select_foreground_color = 2131624183;

    public static int send = 2131624185;

    public static int settings = 2131624186;

    public static int settings_about = 2131624187;

    public static int settings_feedback = 2131624188;

    public static int settings_general = 2131624189;

    public static int settings_language = 2131624190;

    public static int settings_privacy = 2131624191;

    public static int settings_qr_style = 2131624192;

    public static int settings_storage = 2131624193;

    public static int settings_theme = 2131624194;

    public static int share = 2131624195;

    public static int simplified_chinese = 2131624196;

    public static int swap_colors = 2131624200;

    public static int traditional_chinese = 2131624218;

    public static int version = 2131624219;

    public static int wifi_encryption = 2131624221;

    public static int wifi_enter_password = 2131624222;

    public static int wifi_enter_ssid = 2131624223;

    public static int wifi_password = 2131624224;

    public static int wifi_ssid = 2131624225;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_QRCodeCreator = 2131689742;

    private style() {
    }
  }

  public static final class xml {
    public static int file_paths = 2131820544;

    public static int locales_config = 2131820548;

    private xml() {
    }
  }
}
