package com.torsatix.ark.aligames;

public final class R {
	public static final class color {

		public static final int black = 0x7f010000;
		public static final int blue = 0x7f010001;
		public static final int cyan = 0x7f010002;
		public static final int darkgray = 0x7f010003;
		public static final int green = 0x7f010004;
		public static final int grey = 0x7f010005;
		public static final int lightgray = 0x7f010006;
		public static final int magenta = 0x7f010007;
		public static final int red = 0x7f010008;
		public static final int white = 0x7f010009;
		public static final int yellow = 0x7f01000a;

	}

	public static final class drawable {

		public static final int bg_loading_view = 0x7f02000c;
		public static final int downbutton_corner = 0x7f020000;
		public static final int fun_pack_jzry_back = 0x7f02000d;
		public static final int fun_pack_progress_loading = 0x7f02000e;
		public static final int fun_pack_progress_loading_style = 0x7f02000f;
		public static final int fun_pack_pub_close = 0x7f020010;
		public static final int fun_pack_viewkit_bg = 0x7f020011;
		public static final int fun_public_confirm_btn_bg = 0x7f020012;
		public static final int fun_superlib_splash = 0x7f020013;
		public static final int logo_app_game = 0x7f020001;
		public static final int progress_horizontal_app_game = 0x7f020002;
		public static final int progressbarback = 0x7f020003;
		public static final int progressbardraw = 0x7f020004;
		public static final int progressbardraw2 = 0x7f020005;
		public static final int progressbarout = 0x7f020006;
		public static final int progressbg = 0x7f020007;
		public static final int public_btn_grey_bg = 0x7f020014;
		public static final int public_btn_primary_bg = 0x7f020015;
		public static final int public_nopic_bg = 0x7f020016;
		public static final int sdk_init_loading = 0x7f020017;
		public static final int splash = 0x7f020008;
		public static final int splash_default = 0x7f020009;
		public static final int splash_mj = 0x7f02000a;
		public static final int splash_xgz = 0x7f02000b;

	}

	public static final class id {

		public static final int btn_dialog_no = 0x7f03000b;
		public static final int btn_dialog_no_exit = 0x7f03000c;
		public static final int btn_dialog_ok = 0x7f03000d;
		public static final int btn_dialog_yes_exit = 0x7f03000e;
		public static final int btn_webview_agreement = 0x7f03000f;
		public static final int buildRes_progress = 0x7f030000;
		public static final int frameLayout1 = 0x7f030001;
		public static final int fun_pack_backbtn = 0x7f030010;
		public static final int fun_pack_closebtn = 0x7f030011;
		public static final int fun_pack_viewloading = 0x7f030012;
		public static final int fun_pack_viewtitle = 0x7f030013;
		public static final int fun_pack_webviewkit = 0x7f030014;
		public static final int fun_public_exit_game_cancel_btn = 0x7f030015;
		public static final int fun_public_exit_game_confirm_btn = 0x7f030016;
		public static final int fun_superlib_splash_img = 0x7f030017;
		public static final int fun_superlib_splash_layout = 0x7f030018;
		public static final int fun_superlib_splash_text = 0x7f030019;
		public static final int fun_user_agreement_webview = 0x7f03001a;
		public static final int fun_webViewTitle_agreemnet = 0x7f03001b;
		public static final int fun_webview_agreemnet = 0x7f03001c;
		public static final int imageback = 0x7f030002;
		public static final int imagelogo = 0x7f030003;
		public static final int iv_icon = 0x7f03001d;
		public static final int ll_content = 0x7f03001e;
		public static final int progressbg = 0x7f030004;
		public static final int text_health_notice = 0x7f030005;
		public static final int text_init_desc = 0x7f030006;
		public static final int text_res_center_bottom = 0x7f030007;
		public static final int text_res_left_up = 0x7f030008;
		public static final int text_res_right_up = 0x7f030009;
		public static final int tv_sprint_content = 0x7f03001f;
		public static final int tv_sprint_content_dialog = 0x7f030020;
		public static final int tv_sprint_title = 0x7f030021;
		public static final int tv_sprint_title_dialog = 0x7f030022;
		public static final int tv_text = 0x7f030023;
		public static final int user_aggrement = 0x7f030024;
		public static final int user_aggrement_dialog = 0x7f030025;
		public static final int widget128 = 0x7f03000a;

	}

	public static final class layout {

		public static final int fun_layout_webviewkit = 0x7f040004;
		public static final int fun_public_exit_dialog = 0x7f040005;
		public static final int fun_superlib_splash = 0x7f040006;
		public static final int fun_user_aggrement_exit = 0x7f040007;
		public static final int fun_user_agreement = 0x7f040008;
		public static final int fun_useragreement_webview = 0x7f040009;
		public static final int loading_view = 0x7f04000a;
		public static final int logo = 0x7f040000;
		public static final int main = 0x7f040001;
		public static final int splash = 0x7f040002;
		public static final int textfield = 0x7f040003;

	}

	public static final class mipmap {

		public static final int ic_launcher = 0x7f050000;

	}

	public static final class string {
		public static final int FUN_GAME_3RD_TYPE = 0x7f060000;
		public static final int FUN_GAME_APP_AUTH = 0x7f060001;
		public static final int FUN_GAME_APP_ID = 0x7f060002;
		public static final int FUN_GAME_APP_KEY = 0x7f060003;
		public static final int FUN_GAME_AUTHURL = 0x7f060004;
		public static final int FUN_GAME_CHANNEL = 0x7f060005;
		public static final int FUN_GAME_ENABLE_AUTH = 0x7f060006;
		public static final int FUN_GAME_ENABLE_DEBUG = 0x7f060007;
		public static final int FUN_GAME_LOCAL_SERVER = 0x7f060008;
		public static final int FUN_GAME_MAIN_RES_URL = 0x7f060009;
		public static final int FUN_GAME_REMOTE_PAK = 0x7f06000a;
		public static final int FUN_GAME_SDK_WEB_URL = 0x7f06000b;
		public static final int FUN_GAME_SO_URL = 0x7f06000c;
		public static final int FUN_GAME_SUB_CHANNEL = 0x7f06000d;
		public static final int FUN_GAME_VERSION = 0x7f06000e;
		public static final int app_game_hello = 0x7f06000f;
		public static final int app_game_init = 0x7f060010;
		public static final int app_name = 0x7f060011;
		public static final int btn_text_download_res = 0x7f060012;
		public static final int btn_text_exit = 0x7f060013;
		public static final int btn_text_open_downlodUrl = 0x7f060014;
		public static final int crash_url = 0x7f060015;
		public static final int currency = 0x7f060016;
		public static final int exit_game_content_tip = 0x7f060017;
		public static final int fun_lib_health_text_body = 0x7f060036;
		public static final int fun_lib_health_text_title = 0x7f060037;
		public static final int fun_public_exit_continue = 0x7f060038;
		public static final int fun_public_exit_game = 0x7f060039;
		public static final int fun_public_exit_game_confirm_text = 0x7f06003a;
		public static final int fun_public_exit_rightnow = 0x7f06003b;
		public static final int fun_sdk_base_pay_url = 0x7f06003c;
		public static final int fun_sdk_base_url = 0x7f06003d;
		public static final int fun_sdk_mode = 0x7f06003e;
		public static final int fun_server_url = 0x7f06003f;
		public static final int fun_wx_pay_appid = 0x7f060040;
		public static final int game_download_err_warning = 0x7f060018;
		public static final int game_error_retry = 0x7f060019;
		public static final int game_error_title = 0x7f06001a;
		public static final int game_mobile_network_warning = 0x7f06001b;
		public static final int game_mobile_network_warning_title = 0x7f06001c;
		public static final int game_redownload_title = 0x7f06001d;
		public static final int game_res_update_title = 0x7f06001e;
		public static final int gma_cancel = 0x7f06001f;
		public static final int gma_ok = 0x7f060020;
		public static final int gma_permision_content = 0x7f060021;
		public static final int gma_permision_content_setting = 0x7f060022;
		public static final int gma_permision_ok = 0x7f060023;
		public static final int gma_permision_storage = 0x7f060024;
		public static final int health_notice = 0x7f060025;
		public static final int invalid_space_size = 0x7f060026;
		public static final int leagerblank = 0x7f060027;
		public static final int logoimagedesc = 0x7f060028;
		public static final int permissionUrl = 0x7f060029;
		public static final int platform_name = 0x7f06002a;
		public static final int privacyUrl = 0x7f06002b;
		public static final int res_check_update = 0x7f06002c;
		public static final int res_download_BytesReceived = 0x7f06002d;
		public static final int res_download_end = 0x7f06002e;
		public static final int res_download_failed = 0x7f06002f;
		public static final int res_download_process = 0x7f060030;
		public static final int res_space_size = 0x7f060031;
		public static final int res_zip_decompress_desc = 0x7f060032;
		public static final int res_zip_decompress_title = 0x7f060033;
		public static final int up_end_restart_tip = 0x7f060034;
		public static final int userAgreementUrl = 0x7f060035;
		public static final int wx_appid = 0x7f060041;

	}

	public static final class xml {

		public static final int sdk_file_paths = 0x7f070000;
	}
}
