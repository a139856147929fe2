package com.app.xlandtx_weibo_lib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020017;
        public static final int weibosdk_bg_btn=0x7f020055;
        public static final int weibosdk_bg_content=0x7f020056;
        public static final int weibosdk_bg_delwords=0x7f020057;
        public static final int weibosdk_bg_delwords_nor=0x7f020058;
        public static final int weibosdk_bg_delwords_sel=0x7f020059;
        public static final int weibosdk_bg_title=0x7f02005a;
        public static final int weibosdk_del_pic=0x7f02005b;
        public static final int weibosdk_icon_delwords=0x7f02005c;
        public static final int weibosdk_image_background=0x7f02005d;
    }
    public static final class id {
        public static final int action_settings=0x7f0a007c;
        public static final int weibo_tt=0x7f0a0070;
        public static final int weibosdk_btnClose=0x7f0a006f;
        public static final int weibosdk_btnPhoto=0x7f0a0077;
        public static final int weibosdk_btnSend=0x7f0a0071;
        public static final int weibosdk_btnrefer=0x7f0a0076;
        public static final int weibosdk_etEdit=0x7f0a007b;
        public static final int weibosdk_flPic=0x7f0a0078;
        public static final int weibosdk_ivDelPic=0x7f0a007a;
        public static final int weibosdk_ivImage=0x7f0a0079;
        public static final int weibosdk_llImage=0x7f0a0072;
        public static final int weibosdk_ll_text_limit_unit=0x7f0a0074;
        public static final int weibosdk_rlTitle=0x7f0a006e;
        public static final int weibosdk_rlTotal=0x7f0a0073;
        public static final int weibosdk_tv_text_limit=0x7f0a0075;
    }
    public static final class layout {
        public static final int activity_main=0x7f030003;
        public static final int weibo=0x7f030014;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int weibosdk_attention=0x7f060003;
        public static final int weibosdk_cancel=0x7f060006;
        public static final int weibosdk_close=0x7f06000a;
        public static final int weibosdk_comment=0x7f060010;
        public static final int weibosdk_del_pic=0x7f06000f;
        public static final int weibosdk_delete_all=0x7f060004;
        public static final int weibosdk_fav=0x7f060012;
        public static final int weibosdk_followers=0x7f060014;
        public static final int weibosdk_forward=0x7f060011;
        public static final int weibosdk_friends=0x7f060013;
        public static final int weibosdk_ok=0x7f060005;
        public static final int weibosdk_photo=0x7f060008;
        public static final int weibosdk_please_login=0x7f06000c;
        public static final int weibosdk_refer=0x7f060009;
        public static final int weibosdk_send=0x7f060007;
        public static final int weibosdk_send_failed=0x7f06000e;
        public static final int weibosdk_send_sucess=0x7f06000d;
        public static final int weibosdk_share_dialog_title_sina=0x7f06000b;
        public static final int weibosdk_share_dialog_title_tencent=0x7f060016;
        public static final int weibosdk_statuses=0x7f060015;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
