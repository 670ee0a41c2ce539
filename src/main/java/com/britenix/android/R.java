package com.britenix.android;

public final class R {
    public static final class color {
        public static final int transparent = 2131099794;
    }
    public static final class string {
        public static final int Cancel = 2131230729;
        public static final int Exit = 2131230730;
        public static final int Http_protocol_exception_con = 2131230738;
        public static final int Http_protocol_exception_title = 2131230737;
        public static final int IsExit = 2131230731;
        public static final int OK = 2131230728;
        public static final int Parse_error_con = 2131230740;
        public static final int Parse_error_title = 2131230739;
        public static final int Unknown_request_con = 2131230742;
        public static final int Unknown_request_title = 2131230741;
        public static final int check_your_mobile_networking = 2131230734;
        public static final int loading_prompt = 2131230726;
        public static final int login_success = 2131230732;
        public static final int networking_unavailable = 2131230733;
        public static final int networking_wonky = 2131230735;
        public static final int networking_wonky_and_check_your_mobile_networking = 2131230736;
        public static final int no_coupons_name = 2131230723;
        public static final int no_psw = 2131230724;
        public static final int psw_no_same = 2131230725;
        public static final int system_error_con = 2131230744;
        public static final int system_error_title = 2131230743;
        public static final int tip_title1 = 2131230727;
        public static final int upgrade = 2131230745;
        public static final int upgradeAdressNot = 2131230746;
    }
    public static final class style {
        public static final int Transparent = 2131296258;
    }
}
