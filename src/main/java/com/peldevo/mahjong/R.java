package com.peldevo.mahjong;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int data = 2130837506;
        public static final int ic_launcher = 2130837507;
        public static final int shape = 2130837508;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class string {
        public static final int action_cancel = 2130968614;
        public static final int action_count = 2130968609;
        public static final int action_pay = 2130968607;
        public static final int action_share = 2130968610;
        public static final int action_sourch_null = 2130968615;
        public static final int action_stream = 2130968608;
        public static final int app_name = 2130968576;
        public static final int app_send = 2130968585;
        public static final int app_tip = 2130968584;
        public static final int bn_alipay_pay_name = 2130968579;
        public static final int bn_dotpay_name = 2130968580;
        public static final int bn_rechargpay_name = 2130968581;
        public static final int bn_upmp_pay_name = 2130968578;
        public static final int bn_wechat_name = 2130968582;
        public static final int btn_name = 2130968577;
        public static final int buy = 2130968603;
        public static final int click_bt_submit = 2130968599;
        public static final int et_input_money = 2130968593;
        public static final int et_input_order_des = 2130968594;
        public static final int get_access_token_fail = 2130968588;
        public static final int get_access_token_succ = 2130968587;
        public static final int get_prepayid_fail = 2130968590;
        public static final int get_prepayid_succ = 2130968589;
        public static final int getting_access_token = 2130968586;
        public static final int getting_all_access = 2130968611;
        public static final int getting_prepayid = 2130968591;
        public static final int greater_one = 2130968600;
        public static final int loading = 2130968604;
        public static final int new_token = 2130968602;
        public static final int no_token_id = 2130968601;
        public static final int order_id = 2130968606;
        public static final int order_query = 2130968605;
        public static final int order_success = 2130968613;
        public static final int pay_result_callback_msg = 2130968612;
        public static final int paying = 2130968592;
        public static final int scan_text = 2130968616;
        public static final int select_pay_type = 2130968598;
        public static final int submit_pay = 2130968595;
        public static final int us = 2130968583;
        public static final int versions_check_no = 2130968597;
        public static final int versions_check_ok = 2130968596;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
        public static final int UnityThemeSelector = 2131034114;
    }
}
