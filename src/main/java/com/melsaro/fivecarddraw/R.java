package com.melsaro.fivecarddraw;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int activity_close_scale = 2130771980;
        public static int activity_close_translate = 2130771981;
        public static int activity_open_scale = 2130771982;
        public static int activity_open_translate = 2130771983;
        public static int alpha = 2130771984;
        public static int slideinrightin = 2130771998;
        public static int slideleftin = 2130771999;
        public static int slideleftout = 2130772000;
        public static int sliderightout = 2130772001;

        private anim() {
        }
    }

    public static final class animator {
        public static int flip = 2130837504;
        public static int flip2 = 2130837505;

        private animator() {
        }
    }

    public static final class attr {
        public static int Items = 2130968576;
        public static int Names = 2130968577;
        public static int SelectedItem = 2130968578;
        public static int UseReflection = 2130968579;
        public static int maxQuantity = 2130968847;
        public static int maxTheta = 2130968848;
        public static int minQuantity = 2130968851;
        public static int mtint = 2130968852;

        private attr() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099734;
        public static int colorPrimary = 2131099735;
        public static int colorPrimaryDark = 2131099736;
        public static int dividerColor = 2131099752;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int textSize_credits_spins = 2131165374;
        public static int textSize_reult = 2131165375;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int achievement_collect = 2131230809;
        public static int achievement_collect_disabled = 2131230810;
        public static int achievement_off_line = 2131230811;
        public static int ante_bg = 2131230861;
        public static int ante_outline = 2131230862;
        public static int ask_button = 2131230951;
        public static int bgtable = 2131230952;
        public static int bonus_balance = 2131230953;
        public static int bonus_bg = 2131230954;
        public static int bonus_bg1 = 2131230955;
        public static int bonus_roler = 2131230956;
        public static int bonus_spin_button = 2131230957;
        public static int bonuspayment = 2131230958;
        public static int bottombar = 2131230959;
        public static int buy_button = 2131230968;
        public static int buy_button_1 = 2131230969;
        public static int c1 = 2131230970;
        public static int c10 = 2131230971;
        public static int c11 = 2131230972;
        public static int c12 = 2131230973;
        public static int c13 = 2131230974;
        public static int c2 = 2131230975;
        public static int c3 = 2131230976;
        public static int c4 = 2131230977;
        public static int c5 = 2131230978;
        public static int c6 = 2131230979;
        public static int c7 = 2131230980;
        public static int c8 = 2131230981;
        public static int c9 = 2131230982;
        public static int chip_1 = 2131230983;
        public static int chip_2 = 2131230984;
        public static int chip_2_trans = 2131230985;
        public static int chip_3 = 2131230986;
        public static int chip_4 = 2131230987;
        public static int coin_plus = 2131230988;
        public static int color_selector = 2131230989;
        public static int cycle_7 = 2131231009;
        public static int d1 = 2131231010;
        public static int d10 = 2131231011;
        public static int d11 = 2131231012;
        public static int d12 = 2131231013;
        public static int d13 = 2131231014;
        public static int d2 = 2131231015;
        public static int d3 = 2131231016;
        public static int d4 = 2131231017;
        public static int d5 = 2131231018;
        public static int d6 = 2131231019;
        public static int d7 = 2131231020;
        public static int d8 = 2131231021;
        public static int d9 = 2131231022;
        public static int deck1 = 2131231023;
        public static int deck2 = 2131231024;
        public static int deck3 = 2131231025;
        public static int deck4 = 2131231026;
        public static int editboxbg = 2131231027;
        public static int fivecardnotif = 2131231028;
        public static int gift_100 = 2131231029;
        public static int gift_1000 = 2131231030;
        public static int gift_10000 = 2131231031;
        public static int gift_200 = 2131231032;
        public static int gift_2000 = 2131231033;
        public static int gift_20000 = 2131231034;
        public static int gift_500 = 2131231035;
        public static int gift_5000 = 2131231036;
        public static int gift_50000 = 2131231037;
        public static int gift_notification = 2131231038;
        public static int gift_receive_button1 = 2131231039;
        public static int gmail_button = 2131231040;
        public static int guest_icon = 2131231043;
        public static int guest_img = 2131231044;
        public static int h1 = 2131231045;
        public static int h10 = 2131231046;
        public static int h11 = 2131231047;
        public static int h12 = 2131231048;
        public static int h13 = 2131231049;
        public static int h2 = 2131231050;
        public static int h3 = 2131231051;
        public static int h4 = 2131231052;
        public static int h5 = 2131231053;
        public static int h6 = 2131231054;
        public static int h7 = 2131231055;
        public static int h8 = 2131231056;
        public static int h9 = 2131231057;
        public static int home_awards = 2131231058;
        public static int home_balance_bg = 2131231059;
        public static int home_bonus = 2131231060;
        public static int home_bonus_off = 2131231061;
        public static int home_bottom_bar = 2131231062;
        public static int home_buy_store = 2131231063;
        public static int home_feedback = 2131231064;
        public static int home_gifts = 2131231065;
        public static int home_guest_icon = 2131231066;
        public static int home_invite_friends = 2131231067;
        public static int home_level_bg = 2131231068;
        public static int home_logo = 2131231069;
        public static int home_player_name_bg = 2131231070;
        public static int home_ranking = 2131231071;
        public static int home_rules = 2131231072;
        public static int home_settings = 2131231073;
        public static int home_table_close = 2131231074;
        public static int home_table_open = 2131231075;
        public static int home_watch_video = 2131231076;
        public static int icon_back = 2131231077;
        public static int ignore_button = 2131231078;
        public static int level_progress_bg = 2131231079;
        public static int login_company_logo = 2131231080;
        public static int login_fb_button = 2131231081;
        public static int login_game_name = 2131231082;
        public static int login_guest_button = 2131231083;
        public static int logout = 2131231084;
        public static int m_bonus_arrow = 2131231085;
        public static int m_bonus_spin_but = 2131231086;
        public static int m_bonus_undr_bg = 2131231087;
        public static int m_gift_collect_buton = 2131231088;
        public static int m_gift_cut = 2131231089;
        public static int m_gift_frnd_list_bar1 = 2131231090;
        public static int m_gift_frnd_list_bar2 = 2131231091;
        public static int m_gift_frnd_list_bg = 2131231092;
        public static int m_gift_onlinefrnd_frame = 2131231093;
        public static int m_gift_onlinefrnd_frame_bg = 2131231094;
        public static int m_gift_send_header = 2131231095;
        public static int m_h_bonus = 2131231096;
        public static int m_h_bonus_bg_but = 2131231097;
        public static int m_h_level = 2131231098;
        public static int m_home_button_bar = 2131231099;
        public static int missi_pop_up_rank = 2131231100;
        public static int ok_button = 2131231113;
        public static int player_bg = 2131231114;
        public static int pop_up_free_chips = 2131231115;
        public static int popup_button_ok = 2131231116;
        public static int popup_button_share = 2131231117;
        public static int popup_level_clear = 2131231118;
        public static int popup_no_chips = 2131231119;
        public static int progresshorizontal = 2131231120;
        public static int receive_button = 2131231121;
        public static int received_gift_panel = 2131231122;
        public static int result_bg = 2131231123;
        public static int s1 = 2131231124;
        public static int s10 = 2131231125;
        public static int s11 = 2131231126;
        public static int s12 = 2131231127;
        public static int s13 = 2131231128;
        public static int s2 = 2131231129;
        public static int s3 = 2131231130;
        public static int s4 = 2131231131;
        public static int s5 = 2131231132;
        public static int s6 = 2131231133;
        public static int s7 = 2131231134;
        public static int s8 = 2131231135;
        public static int s9 = 2131231136;
        public static int self_name_bar = 2131231137;
        public static int send_gift_button = 2131231138;
        public static int send_gift_panel = 2131231139;
        public static int setting_off = 2131231140;
        public static int setting_on = 2131231141;
        public static int settings_off_button = 2131231142;
        public static int settings_on_button = 2131231143;
        public static int table1_ante_outline = 2131231144;
        public static int table1_balance_bg = 2131231145;
        public static int table1_balance_coins = 2131231146;
        public static int table1_bonus_outline = 2131231147;
        public static int table1_bonus_payouts = 2131231148;
        public static int table1_bottom_bar = 2131231149;
        public static int table1_clear_button = 2131231150;
        public static int table1_deal_button = 2131231151;
        public static int table1_fold_button = 2131231152;
        public static int table1_guest_icon = 2131231153;
        public static int table1_history_button = 2131231154;
        public static int table1_level_bg = 2131231155;
        public static int table1_payouts = 2131231156;
        public static int table1_play_button = 2131231157;
        public static int table1_play_outline = 2131231158;
        public static int table1_play_selected = 2131231159;
        public static int table1_rebet_button = 2131231160;
        public static int table1_replace_button = 2131231161;
        public static int table1_replace_outline = 2131231162;
        public static int table1_settings = 2131231163;
        public static int table1_undo_button = 2131231164;
        public static int table_bottom_bar = 2131231165;
        public static int table_chip_box_dealer = 2131231166;
        public static int translate = 2131231170;
        public static int trophy = 2131231171;
        public static int upgrade_open_button = 2131231172;
        public static int usernamebg = 2131231173;

        private drawable() {
        }
    }

    public static final class id {
        public static int achv_chips = 2131361831;
        public static int achv_name = 2131361832;
        public static int achv_tick = 2131361833;
        public static int achv_value = 2131361834;
        public static int addon_open = 2131361868;
        public static int bg = 2131361946;
        public static int bglist = 2131361947;
        public static int buttonSubmit = 2131361957;
        public static int collect = 2131361969;
        public static int editTextNumber1 = 2131361983;
        public static int editTextNumber11 = 2131361984;
        public static int editTextNumber12 = 2131361985;
        public static int editTextNumber13 = 2131361986;
        public static int editTextNumber14 = 2131361987;
        public static int editTextNumber15 = 2131361988;
        public static int editTextNumber2 = 2131361989;
        public static int editTextNumber3 = 2131361990;
        public static int editTextNumber4 = 2131361991;
        public static int editTextNumber5 = 2131361992;
        public static int imageView = 2131362022;
        public static int imageViewSplash = 2131362023;
        public static int imageView_Limit = 2131362024;
        public static int imageView_icon1 = 2131362025;
        public static int imageView_icon2 = 2131362026;
        public static int imageView_icon3 = 2131362027;
        public static int imageView_iconask = 2131362028;
        public static int imageView_iconignore = 2131362029;
        public static int imageView_iconreceive = 2131362030;
        public static int imageView_iconsend = 2131362031;
        public static int imageView_value = 2131362032;
        public static int imageViewbuyitem = 2131362033;
        public static int imageViewbuyname = 2131362034;
        public static int imageViewbuyvalue = 2131362035;
        public static int img_profile = 2131362037;
        public static int imgtouch = 2131362038;
        public static int relative = 2131362090;
        public static int row = 2131362101;
        public static int row_bg = 2131362102;
        public static int textView = 2131362157;
        public static int textView_amount = 2131362158;
        public static int textView_chips = 2131362159;
        public static int textView_name = 2131362160;
        public static int textViewamount = 2131362161;
        public static int title = 2131362164;
        public static int tv_balance = 2131362173;
        public static int tv_level = 2131362174;
        public static int tv_name = 2131362175;
        public static int tv_rank = 2131362176;

        private id() {
        }
    }

    public static final class layout {
        public static int h_achievement = 2131558454;
        public static int h_buy = 2131558455;
        public static int h_gift = 2131558456;
        public static int h_gift_friends = 2131558457;
        public static int h_giftlist = 2131558458;
        public static int h_home = 2131558459;
        public static int h_leaderboard = 2131558460;
        public static int h_room_friends = 2131558461;
        public static int h_test = 2131558462;
        public static int h_upgrade_item = 2131558463;
        public static int recivedlist = 2131558497;
        public static int rules = 2131558498;
        public static int splash = 2131558502;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int button_click = 2131820547;
        public static int card_play = 2131820548;
        public static int card_suffel = 2131820549;
        public static int chipsback = 2131820550;
        public static int congratulation = 2131820551;
        public static int good_one = 2131820553;
        public static int nochips = 2131820555;
        public static int tree_of_kind_ndother = 2131820557;
        public static int tryagainsound = 2131820558;
        public static int winsound = 2131820559;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131886108;
        public static int app_name = 2131886165;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886199;
        public static int default_web_client_id = 2131886219;
        public static int facebook_app_id = 2131886221;
        public static int facebook_client_token = 2131886222;
        public static int fb_login_protocol_scheme = 2131886226;
        public static int gcm_defaultSenderId = 2131886227;
        public static int google_api_key = 2131886228;
        public static int google_app_id = 2131886229;
        public static int google_crash_reporting_api_key = 2131886230;
        public static int google_storage_bucket = 2131886231;
        public static int notification_content = 2131886244;
        public static int notification_content1 = 2131886245;
        public static int notification_content2 = 2131886246;
        public static int notification_content3 = 2131886247;
        public static int notification_content4 = 2131886248;
        public static int notification_content5 = 2131886249;
        public static int notification_content6 = 2131886250;
        public static int notification_title = 2131886251;
        public static int project_id = 2131886262;
        public static int rationale_notification = 2131886265;
        public static int ticker_text = 2131886275;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_AppCompat_Translucent_NoActionBar_FullScreen = 2131951928;
        public static int Theme_Base_MyTheme = 2131951929;
        public static int WinTextStroke = 2131952016;

        private style() {
        }
    }

    public static final class styleable {
        public static int Carousel_Items = 2;
        public static int Carousel_Names = 3;
        public static int Carousel_SelectedItem = 4;
        public static int Carousel_UseReflection = 5;
        public static int Carousel_android_animationDuration = 1;
        public static int Carousel_android_gravity = 0;
        public static int Carousel_maxQuantity = 6;
        public static int Carousel_maxTheta = 7;
        public static int Carousel_minQuantity = 8;
        public static int TintableImageView_mtint = 0;
        public static int[] Carousel = {16842927, 16843026, 2130968576, 2130968577, 2130968578, 2130968579, 2130968847, 2130968848, 2130968851};
        public static int[] TintableImageView = {2130968852};

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082689;

        private xml() {
        }
    }
}
