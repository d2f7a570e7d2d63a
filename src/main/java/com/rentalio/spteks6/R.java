package com.rentalio.spteks6;

public final class R {

    public static final class color {
        public static int address = 2131034139;
        public static int cardHeaderView = 2131034159;
        public static int circleBorder = 2131034164;
        public static int colorAccent = 2131034165;
        public static int colorDivider = 2131034166;
        public static int colorGreen = 2131034167;
        public static int colorMainBackground = 2131034168;
        public static int colorMap = 2131034169;
        public static int colorPrimary = 2131034170;
        public static int colorPrimaryDark = 2131034171;
        public static int colorProfileCard = 2131034172;
        public static int colorRedDark = 2131034173;
        public static int darkButtonColor = 2131034175;
        public static int default_indicator_light_off = 2131034176;
        public static int default_indicator_light_on = 2131034177;
        public static int default_indicator_off = 2131034178;
        public static int default_indicator_on = 2131034179;
        public static int followers = 2131034226;
        public static int followersBg = 2131034227;
        public static int followingBg = 2131034228;
        public static int gradEnd = 2131034231;
        public static int gradStart = 2131034232;
        public static int grey = 2131034235;
        public static int headings = 2131034236;
        public static int ic_launcher_background = 2131034239;
        public static int lightPrimary = 2131034240;
        public static int littleWhite = 2131034241;
        public static int primaryButtonColor = 2131034918;
        public static int primaryOrDarkCenterColor = 2131034919;
        public static int red = 2131034928;
        public static int search_layover_bg = 2131034933;
        public static int solidCircle = 2131034938;
        public static int white = 2131034958;
        public static int whiteColor = 2131034959;
        public static int yellow = 2131034960;

        private color() {
        }
    }

    public static final class dimen {
        public static int box_inset_layout_padding = 2131099731;
        public static int inner_frame_layout_padding = 2131099807;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int back_arrow_tale_vector_icon = 2131165306;
        public static int bluered = 2131165308;
        public static int circle = 2131165317;
        public static int circle_border = 2131165318;
        public static int contoh = 2131165319;
        public static int flash_off_vector_icon = 2131165329;
        public static int flash_on_vector_icon = 2131165330;
        public static int grad = 2131165331;
        public static int ic_baseline_lock_24 = 2131165335;
        public static int ic_baseline_perm_identity_24 = 2131165336;
        public static int ic_baseline_person_24 = 2131165337;
        public static int ic_launcher_background = 2131165347;
        public static int ic_launcher_foreground = 2131165348;
        public static int ic_settings = 2131165357;
        public static int shutdown = 2131165432;
        public static int spteks = 2131165433;
        public static int square_primary_button_drawable = 2131165434;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionLogout = 2131230771;
        public static int btnCari = 2131230820;
        public static int btnDenda = 2131230821;
        public static int btnImbas = 2131230822;
        public static int btnLihatpinjam = 2131230823;
        public static int btnLogin = 2131230824;
        public static int btnPinjam = 2131230825;
        public static int btnSaveServer = 2131230826;
        public static int btnSelfscan = 2131230827;
        public static int button = 2131230828;
        public static int edtBarcode = 2131230909;
        public static int edtBarcode2 = 2131230910;
        public static int edtNamapinjam = 2131230911;
        public static int etMainName = 2131230922;
        public static int etMainNoic = 2131230923;
        public static int etMainNomaktab = 2131230924;
        public static int etPassword = 2131230925;
        public static int etServerUrl = 2131230926;
        public static int etUsername = 2131230927;
        public static int imageView = 2131230969;
        public static int imageView2 = 2131230970;
        public static int imgLogoSetup = 2131230971;
        public static int imgUser = 2131230972;
        public static int linlay1 = 2131230992;
        public static int logKeluar = 2131230996;
        public static int pbSenarai = 2131231108;
        public static int profilepage = 2131231116;
        public static int progressBar = 2131231117;
        public static int progressBar2 = 2131231118;
        public static int progressBar3 = 2131231119;
        public static int progressBar4 = 2131231120;
        public static int progressBar5 = 2131231121;
        public static int progressBar7 = 2131231122;
        public static int rellay1 = 2131231130;
        public static int rv_data = 2131231139;
        public static int rv_data2 = 2131231140;
        public static int spMaktab = 2131231179;
        public static int textView4 = 2131231227;
        public static int textView5 = 2131231228;
        public static int textView6 = 2131231229;
        public static int textViewJudul = 2131231230;
        public static int textViewJumlah = 2131231231;
        public static int textViewTingkatan = 2131231232;
        public static int textviewttl = 2131231242;
        public static int tvCreateAccount = 2131231263;
        public static int tvCreateAccount2 = 2131231264;
        public static int tvDenda = 2131231265;
        public static int tvPleaseLogin = 2131231266;
        public static int tvSetupFooter = 2131231267;
        public static int tvSetupInfo = 2131231268;
        public static int tvSetupTitle = 2131231269;
        public static int tvTukarServer = 2131231270;
        public static int tvUrlLabel = 2131231271;
        public static int tv_barcode = 2131231272;
        public static int tv_denda = 2131231273;
        public static int tv_judul = 2131231274;
        public static int tv_kodbuku = 2131231275;
        public static int tv_perkara = 2131231276;
        public static int tv_status = 2131231277;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_papar = 2131427358;
        public static int activity_papardenda = 2131427359;
        public static int activity_pinjam = 2131427360;
        public static int activity_scan = 2131427361;
        public static int activity_setup = 2131427362;
        public static int activity_splash_screen = 2131427363;
        public static int card_item = 2131427365;
        public static int card_item2 = 2131427366;
        public static int papardenda = 2131427451;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int age = 2131755036;
        public static int app_name = 2131755038;
        public static int app_needs_your_camera_permission_in_order_to_scan_qr_code = 2131755039;
        public static int barcode_reader = 2131755041;
        public static int first_name = 2131755068;
        public static int full_name = 2131755069;
        public static int generate_qr_code = 2131755070;
        public static int hello_world = 2131755071;
        public static int scan_qr_code = 2131755180;
        public static int scanned_qr_code_result = 2131755181;
        public static int title_activity_splash = 2131755189;
        public static int title_activity_splash_screen = 2131755190;
        public static int user_age = 2131755191;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131951616;

        private xml() {
        }
    }

    private R() {
    }
}
