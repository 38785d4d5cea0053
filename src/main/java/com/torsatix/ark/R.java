package com.torsatix.ark;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2130771968;
        public static final int blue = 2130771969;
        public static final int cyan = 2130771970;
        public static final int darkgray = 2130771971;
        public static final int green = 2130771972;
        public static final int grey = 2130771973;
        public static final int lightgray = 2130771974;
        public static final int magenta = 2130771975;
        public static final int red = 2130771976;
        public static final int white = 2130771977;
        public static final int yellow = 2130771978;

        private color() {
        }
    }

    public static final class drawable {
        public static final int downbutton_corner = 2130837504;
        public static final int logo_app_game = 2130837505;
        public static final int progress_horizontal_app_game = 2130837506;
        public static final int progressbarback = 2130837507;
        public static final int progressbardraw = 2130837508;
        public static final int progressbardraw2 = 2130837509;
        public static final int progressbarout = 2130837510;
        public static final int progressbg = 2130837511;
        public static final int splash = 2130837512;
        public static final int splash_default = 2130837513;
        public static final int splash_mj = 2130837514;
        public static final int splash_xgz = 2130837515;

        private drawable() {
        }
    }

    public static final class id {
        public static final int buildRes_progress = 2130903040;
        public static final int frameLayout1 = 2130903041;
        public static final int imageback = 2130903042;
        public static final int imagelogo = 2130903043;
        public static final int progressbg = 2130903044;
        public static final int text_health_notice = 2130903045;
        public static final int text_init_desc = 2130903046;
        public static final int text_res_center_bottom = 2130903047;
        public static final int text_res_left_up = 2130903048;
        public static final int text_res_right_up = 2130903049;
        public static final int widget128 = 2130903050;

        private id() {
        }
    }

    public static final class layout {
        public static final int logo = 2130968576;
        public static final int main = 2130968577;
        public static final int splash = 2130968578;
        public static final int textfield = 2130968579;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131034112;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int FUN_GAME_3RD_TYPE = 2131099648;
        public static final int FUN_GAME_APP_AUTH = 2131099649;
        public static final int FUN_GAME_APP_ID = 2131099650;
        public static final int FUN_GAME_APP_KEY = 2131099651;
        public static final int FUN_GAME_AUTHURL = 2131099652;
        public static final int FUN_GAME_CHANNEL = 2131099653;
        public static final int FUN_GAME_ENABLE_AUTH = 2131099654;
        public static final int FUN_GAME_ENABLE_DEBUG = 2131099655;
        public static final int FUN_GAME_LOCAL_SERVER = 2131099656;
        public static final int FUN_GAME_MAIN_RES_URL = 2131099657;
        public static final int FUN_GAME_REMOTE_PAK = 2131099658;
        public static final int FUN_GAME_SDK_WEB_URL = 2131099659;
        public static final int FUN_GAME_SO_URL = 2131099660;
        public static final int FUN_GAME_SUB_CHANNEL = 2131099661;
        public static final int FUN_GAME_VERSION = 2131099662;
        public static final int app_game_hello = 2131099663;
        public static final int app_game_init = 2131099664;
        public static final int app_name = 2131099665;
        public static final int btn_text_download_res = 2131099666;
        public static final int btn_text_exit = 2131099667;
        public static final int btn_text_open_downlodUrl = 2131099668;
        public static final int crash_url = 2131099669;
        public static final int currency = 2131099670;
        public static final int exit_game_content_tip = 2131099671;
        public static final int game_download_err_warning = 2131099672;
        public static final int game_error_retry = 2131099673;
        public static final int game_error_title = 2131099674;
        public static final int game_mobile_network_warning = 2131099675;
        public static final int game_mobile_network_warning_title = 2131099676;
        public static final int game_redownload_title = 2131099677;
        public static final int game_res_update_title = 2131099678;
        public static final int gma_cancel = 2131099679;
        public static final int gma_ok = 2131099680;
        public static final int gma_permision_content = 2131099681;
        public static final int gma_permision_content_setting = 2131099682;
        public static final int gma_permision_ok = 2131099683;
        public static final int gma_permision_storage = 2131099684;
        public static final int health_notice = 2131099685;
        public static final int invalid_space_size = 2131099686;
        public static final int leagerblank = 2131099687;
        public static final int logoimagedesc = 2131099688;
        public static final int permissionUrl = 2131099689;
        public static final int platform_name = 2131099690;
        public static final int privacyUrl = 2131099691;
        public static final int res_check_update = 2131099692;
        public static final int res_download_BytesReceived = 2131099693;
        public static final int res_download_end = 2131099694;
        public static final int res_download_failed = 2131099695;
        public static final int res_download_process = 2131099696;
        public static final int res_space_size = 2131099697;
        public static final int res_zip_decompress_desc = 2131099698;
        public static final int res_zip_decompress_title = 2131099699;
        public static final int up_end_restart_tip = 2131099700;
        public static final int userAgreementUrl = 2131099701;

        private string() {
        }
    }
}
