package com.melvenix.wear;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131034115;
        public static final int blue_detail_text = 2131034114;
        public static final int checked_false = 2131034132;
        public static final int checked_true = 2131034133;
        public static final int gold = 2131034117;
        public static final int loading_page_bg = 2131034130;
        public static final int navigation_bar_bg_red = 2131034124;
        public static final int navigation_bar_highlight_blue = 2131034123;
        public static final int news_instant_item_text_time = 2131034131;
        public static final int news_item_text_subtitle = 2131034126;
        public static final int news_item_text_title = 2131034125;
        public static final int pull_refresh_textview = 2131034116;
        public static final int tabhost_bg = 2131034127;
        public static final int tabhost_text_checked = 2131034129;
        public static final int tabhost_text_normal = 2131034128;
        public static final int title_bar_btn_back = 2131034122;
        public static final int title_bar_text_blue = 2131034120;
        public static final int title_bar_text_red = 2131034121;
        public static final int topbar_blue = 2131034112;
        public static final int topbar_gray = 2131034113;
        public static final int transparent = 2131034118;
        public static final int white = 2131034119;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int shadow_width = 2131099651;
        public static final int slidingmenu_offset = 2131099650;
    }

    public static final class drawable {
        public static final int battery_0 = 2130837504;
        public static final int battery_1 = 2130837505;
        public static final int battery_2 = 2130837506;
        public static final int battery_3 = 2130837507;
        public static final int battery_4 = 2130837508;
        public static final int battery_5 = 2130837509;
        public static final int battery_6 = 2130837510;
        public static final int battery_7 = 2130837511;
        public static final int battery_8 = 2130837512;
        public static final int battery_9 = 2130837513;
        public static final int battery_bg_h = 2130837514;
        public static final int battery_in_defaultcolorful = 2130837515;
        public static final int battery_out_defaultcolorful = 2130837516;
        public static final int bg_about = 2130837517;
        public static final int bg_loading = 2130837518;
        public static final int bg_login = 2130837519;
        public static final int bg_menu = 2130837520;
        public static final int bg_menu_normal = 2130837521;
        public static final int bg_menu_press = 2130837522;
        public static final int bg_radar = 2130837523;
        public static final int bg_vitality = 2130837524;
        public static final int btn_blue = 2130837525;
        public static final int btn_blue_normal = 2130837526;
        public static final int btn_blue_press = 2130837527;
        public static final int btn_gray = 2130837528;
        public static final int btn_orange = 2130837529;
        public static final int btn_orange_normal = 2130837530;
        public static final int btn_orange_press = 2130837531;
        public static final int btn_red = 2130837532;
        public static final int btn_red_normal = 2130837533;
        public static final int btn_red_press = 2130837534;
        public static final int et_account_bg = 2130837535;
        public static final int et_password_bg = 2130837536;
        public static final int ic_back = 2130837537;
        public static final int ic_menu = 2130837538;
        public static final int ic_modify = 2130837539;
        public static final int ic_run_fast = 2130837540;
        public static final int ic_run_slow = 2130837541;
        public static final int ic_save = 2130837542;
        public static final int ic_walking = 2130837543;
        public static final int icon = 2130837544;
        public static final int iw_logo_login = 2130837545;
        public static final int p_indicator_gray = 2130837546;
        public static final int p_indicator_white = 2130837547;
        public static final int p_kid = 2130837548;
        public static final int p_logo = 2130837549;
        public static final int p_logo_circle = 2130837550;
        public static final int p_logo_text = 2130837551;
        public static final int p_menu_about = 2130837552;
        public static final int p_menu_game = 2130837553;
        public static final int p_mother = 2130837554;
        public static final int p_photo = 2130837555;
        public static final int p_radar_logo = 2130837556;
        public static final int p_running = 2130837557;
        public static final int p_temp_blue = 2130837558;
        public static final int p_temp_green = 2130837559;
        public static final int p_temp_red = 2130837560;
        public static final int p_temp_yellow = 2130837561;
        public static final int shadow = 2130837562;
        public static final int tab_main_btn_text = 2130837563;
        public static final int tab_star = 2130837564;
        public static final int tab_star_checked = 2130837565;
        public static final int tab_star_normal = 2130837566;
        public static final int text_back_normal = 2130837567;
        public static final int text_back_press = 2130837568;
    }

    public static final class id {
        public static final int RelativeLayout1 = 2131361819;
        public static final int about = 2131361858;
        public static final int action_settings = 2131361883;
        public static final int address = 2131361856;
        public static final int btnChangePassword = 2131361839;
        public static final int btnClose = 2131361852;
        public static final int btnConnect = 2131361809;
        public static final int btnDistance = 2131361812;
        public static final int btnDistanceClose = 2131361813;
        public static final int btnGetCode = 2131361843;
        public static final int btnLight = 2131361814;
        public static final int btnLightClose = 2131361815;
        public static final int btnLogin = 2131361804;
        public static final int btnLogout = 2131361840;
        public static final int btnMenu = 2131361806;
        public static final int btnModify = 2131361826;
        public static final int btnNext = 2131361845;
        public static final int btnRefindPassword = 2131361805;
        public static final int btnRegister = 2131361797;
        public static final int btnSave = 2131361841;
        public static final int btnShake = 2131361816;
        public static final int btnShakeClose = 2131361817;
        public static final int btnSure = 2131361801;
        public static final int btn_back = 2131361793;
        public static final int btn_cancel = 2131361861;
        public static final int checkBoxReadme = 2131361847;
        public static final int deviceLabel = 2131361823;
        public static final int deviceName = 2131361824;
        public static final int empty = 2131361860;
        public static final int etAccount = 2131361802;
        public static final int etAge = 2131361832;
        public static final int etCode = 2131361844;
        public static final int etComfireNewPW = 2131361800;
        public static final int etComfirePW = 2131361846;
        public static final int etEmail = 2131361836;
        public static final int etGender = 2131361830;
        public static final int etNewPW = 2131361799;
        public static final int etNickName = 2131361828;
        public static final int etOldPW = 2131361798;
        public static final int etPassword = 2131361803;
        public static final int etPhone = 2131361842;
        public static final int etWeight = 2131361834;
        public static final int imageView = 2131361869;
        public static final int indicator = 2131361808;
        public static final int ivBattery = 2131361810;
        public static final int ivBlue = 2131361873;
        public static final int ivGreen = 2131361874;
        public static final int ivKid = 2131361878;
        public static final int ivLogo = 2131361796;
        public static final int ivMother = 2131361879;
        public static final int ivPhoto = 2131361827;
        public static final int ivRadarLogo = 2131361877;
        public static final int ivRed = 2131361876;
        public static final int ivYellow = 2131361875;
        public static final int layout_top = 2131361792;
        public static final int linearLayout3 = 2131361818;
        public static final int listMessage = 2131361822;
        public static final int llayoutAbout = 2131361867;
        public static final int llayoutContent = 2131361795;
        public static final int llayoutGameLight = 2131361863;
        public static final int llayoutGameShake = 2131361865;
        public static final int llinearButton = 2131361838;
        public static final int message_text = 2131361868;
        public static final int name = 2131361855;
        public static final int new_devices = 2131361859;
        public static final int paired = 2131361853;
        public static final int rLayoutWarnning = 2131361849;
        public static final int rlayoutDistance = 2131361871;
        public static final int rlayoutPerson = 2131361862;
        public static final int rlayoutTemperature = 2131361880;
        public static final int rlayoutVitality = 2131361881;
        public static final int rssi = 2131361854;
        public static final int rssival = 2131361825;
        public static final int sendButton = 2131361821;
        public static final int sendText = 2131361820;
        public static final int textView = 2131361870;
        public static final int title_devices = 2131361857;
        public static final int tvAge = 2131361833;
        public static final int tvBattery = 2131361811;
        public static final int tvContent = 2131361851;
        public static final int tvEmail = 2131361837;
        public static final int tvGender = 2131361831;
        public static final int tvLight = 2131361864;
        public static final int tvNickName = 2131361829;
        public static final int tvReadme = 2131361848;
        public static final int tvShake = 2131361866;
        public static final int tvTitle = 2131361850;
        public static final int tvTop = 2131361872;
        public static final int tvWeight = 2131361835;
        public static final int tv_top_title = 2131361794;
        public static final int viewPager = 2131361807;
        public static final int web_view = 2131361882;
    }

    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_change_password = 2130903041;
        public static final int activity_loading = 2130903042;
        public static final int activity_login = 2130903043;
        public static final int activity_main = 2130903044;
        public static final int activity_person_info = 2130903045;
        public static final int activity_refind_password = 2130903046;
        public static final int activity_register = 2130903047;
        public static final int activity_reset_password = 2130903048;
        public static final int activity_warnning = 2130903049;
        public static final int device_element = 2130903050;
        public static final int device_list = 2130903051;
        public static final int menu = 2130903052;
        public static final int message_detail = 2130903053;
        public static final int title_bar = 2130903054;
        public static final int view_a = 2130903055;
        public static final int view_b = 2130903056;
        public static final int view_distance = 2130903057;
        public static final int view_radar = 2130903058;
        public static final int view_temperature = 2130903059;
        public static final int view_vitality = 2130903060;
        public static final int web_view = 2130903061;
    }

    public static final class menu {
        public static final int login = 2131296256;
    }

    public static final class raw {
        public static final int beep = 2130968576;
    }

    public static final class string {
        public static final int BatteryLevel = 2131165214;
        public static final int FirmwareRevision = 2131165208;
        public static final int HardwareRevision = 2131165209;
        public static final int ManufactureId = 2131165213;
        public static final int ManufactureName = 2131165211;
        public static final int ModelNumber = 2131165206;
        public static final int Noupdate = 2131165217;
        public static final int OrgId = 2131165215;
        public static final int RadioButton1 = 2131165202;
        public static final int RadioButton2 = 2131165203;
        public static final int RadioButton3 = 2131165204;
        public static final int ReadTxPower = 2131165218;
        public static final int Readdummy = 2131165223;
        public static final int RegCertDataList = 2131165212;
        public static final int SerialNumber = 2131165207;
        public static final int SoftwareRevision = 2131165210;
        public static final int SystemId = 2131165205;
        public static final int Txpower = 2131165216;
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int ble_not_supported = 2131165230;
        public static final int cancel = 2131165232;
        public static final int connect = 2131165199;
        public static final int connected = 2131165195;
        public static final int device = 2131165187;
        public static final int disconnect = 2131165198;
        public static final int disconnected = 2131165196;
        public static final int hello_world = 2131165186;
        public static final int high_alert = 2131165219;
        public static final int iasWrite = 2131165192;
        public static final int llsWrite = 2131165191;
        public static final int low_alert = 2131165220;
        public static final int no_ble_devices = 2131165194;
        public static final int no_device = 2131165188;
        public static final int pair = 2131165201;
        public static final int paired = 2131165225;
        public static final int popup_message = 2131165227;
        public static final int popup_no = 2131165229;
        public static final int popup_title = 2131165226;
        public static final int popup_yes = 2131165228;
        public static final int readRssi = 2131165222;
        public static final int ready = 2131165197;
        public static final int removeBond = 2131165224;
        public static final int scan = 2131165231;
        public static final int scanning = 2131165193;
        public static final int select_device = 2131165189;
        public static final int status = 2131165190;
        public static final int unpair = 2131165200;
        public static final int writeTxnoti = 2131165221;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }
}
