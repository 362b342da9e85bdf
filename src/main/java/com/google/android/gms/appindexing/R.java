package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize=0x7f020000;
        public static final int circleCrop=0x7f020001;
        public static final int colorScheme=0x7f020002;
        public static final int imageAspectRatio=0x7f020003;
        public static final int imageAspectRatioAdjust=0x7f020004;
        public static final int scopeUris=0x7f020005;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f030000;
        public static final int common_google_signin_btn_text_dark=0x7f030001;
        public static final int common_google_signin_btn_text_dark_default=0x7f030002;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f030003;
        public static final int common_google_signin_btn_text_dark_focused=0x7f030004;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f030005;
        public static final int common_google_signin_btn_text_light=0x7f030006;
        public static final int common_google_signin_btn_text_light_default=0x7f030007;
        public static final int common_google_signin_btn_text_light_disabled=0x7f030008;
        public static final int common_google_signin_btn_text_light_focused=0x7f030009;
        public static final int common_google_signin_btn_text_light_pressed=0x7f03000a;
        public static final int common_plus_signin_btn_text_dark=0x7f03000b;
        public static final int common_plus_signin_btn_text_dark_default=0x7f03000c;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f03000d;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f03000e;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f03000f;
        public static final int common_plus_signin_btn_text_light=0x7f030010;
        public static final int common_plus_signin_btn_text_light_default=0x7f030011;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f030012;
        public static final int common_plus_signin_btn_text_light_focused=0x7f030013;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f030014;
    }
    public static final class dimen {
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f040000;
        public static final int common_google_signin_btn_icon_dark=0x7f040001;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f040002;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f040003;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f040004;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f040005;
        public static final int common_google_signin_btn_icon_light=0x7f040006;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f040007;
        public static final int common_google_signin_btn_icon_light_focused=0x7f040008;
        public static final int common_google_signin_btn_icon_light_normal=0x7f040009;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f04000a;
        public static final int common_google_signin_btn_text_dark=0x7f04000b;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f04000c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f04000d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f04000e;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f04000f;
        public static final int common_google_signin_btn_text_light=0x7f040010;
        public static final int common_google_signin_btn_text_light_disabled=0x7f040011;
        public static final int common_google_signin_btn_text_light_focused=0x7f040012;
        public static final int common_google_signin_btn_text_light_normal=0x7f040013;
        public static final int common_google_signin_btn_text_light_pressed=0x7f040014;
        public static final int common_ic_googleplayservices=0x7f040015;
        public static final int common_plus_signin_btn_icon_dark=0x7f040016;
        public static final int common_plus_signin_btn_icon_dark_disabled=0x7f040017;
        public static final int common_plus_signin_btn_icon_dark_focused=0x7f040018;
        public static final int common_plus_signin_btn_icon_dark_normal=0x7f040019;
        public static final int common_plus_signin_btn_icon_dark_pressed=0x7f04001a;
        public static final int common_plus_signin_btn_icon_light=0x7f04001b;
        public static final int common_plus_signin_btn_icon_light_disabled=0x7f04001c;
        public static final int common_plus_signin_btn_icon_light_focused=0x7f04001d;
        public static final int common_plus_signin_btn_icon_light_normal=0x7f04001e;
        public static final int common_plus_signin_btn_icon_light_pressed=0x7f04001f;
        public static final int common_plus_signin_btn_text_dark=0x7f040020;
        public static final int common_plus_signin_btn_text_dark_disabled=0x7f040021;
        public static final int common_plus_signin_btn_text_dark_focused=0x7f040022;
        public static final int common_plus_signin_btn_text_dark_normal=0x7f040023;
        public static final int common_plus_signin_btn_text_dark_pressed=0x7f040024;
        public static final int common_plus_signin_btn_text_light=0x7f040025;
        public static final int common_plus_signin_btn_text_light_disabled=0x7f040026;
        public static final int common_plus_signin_btn_text_light_focused=0x7f040027;
        public static final int common_plus_signin_btn_text_light_normal=0x7f040028;
        public static final int common_plus_signin_btn_text_light_pressed=0x7f040029;
    }
    public static final class id {
        public static final int adjust_height=0x7f050000;
        public static final int adjust_width=0x7f050001;
        public static final int auto=0x7f050002;
        public static final int dark=0x7f050003;
        public static final int icon_only=0x7f050005;
        public static final int light=0x7f050006;
        public static final int none=0x7f050007;
        public static final int standard=0x7f05000a;
        public static final int wide=0x7f05000c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
    }
    public static final class raw {
    }
    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name=0x7f090047;
        public static final int auth_google_play_services_client_google_display_name=0x7f090048;
        public static final int common_google_play_services_api_unavailable_text=0x7f090049;
        public static final int common_google_play_services_enable_button=0x7f09004a;
        public static final int common_google_play_services_enable_text=0x7f09004b;
        public static final int common_google_play_services_enable_title=0x7f09004c;
        public static final int common_google_play_services_install_button=0x7f09004d;
        public static final int common_google_play_services_install_text_phone=0x7f09004e;
        public static final int common_google_play_services_install_text_tablet=0x7f09004f;
        public static final int common_google_play_services_install_title=0x7f090050;
        public static final int common_google_play_services_invalid_account_text=0x7f090051;
        public static final int common_google_play_services_invalid_account_title=0x7f090052;
        public static final int common_google_play_services_network_error_text=0x7f090053;
        public static final int common_google_play_services_network_error_title=0x7f090054;
        public static final int common_google_play_services_notification_ticker=0x7f090055;
        public static final int common_google_play_services_restricted_profile_text=0x7f090056;
        public static final int common_google_play_services_restricted_profile_title=0x7f090057;
        public static final int common_google_play_services_sign_in_failed_text=0x7f090058;
        public static final int common_google_play_services_sign_in_failed_title=0x7f090059;
        public static final int common_google_play_services_unknown_issue=0x7f09005a;
        public static final int common_google_play_services_unsupported_text=0x7f09005b;
        public static final int common_google_play_services_unsupported_title=0x7f09005c;
        public static final int common_google_play_services_update_button=0x7f09005d;
        public static final int common_google_play_services_update_text=0x7f09005e;
        public static final int common_google_play_services_update_title=0x7f09005f;
        public static final int common_google_play_services_updating_text=0x7f090060;
        public static final int common_google_play_services_updating_title=0x7f090061;
        public static final int common_google_play_services_wear_update_text=0x7f090062;
        public static final int common_open_on_phone=0x7f090063;
        public static final int common_signin_button_text=0x7f090064;
        public static final int common_signin_button_text_long=0x7f090065;
    }
    public static final class style {
    }
    public static final class styleable {
        public static final int[] LoadingImageView=new int[]{
            0x7f020001,
            0x7f020003,
            0x7f020004
        };
        public static final int LoadingImageView_circleCrop=0x00000000;
        public static final int LoadingImageView_imageAspectRatio=0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust=0x00000002;
        public static final int[] SignInButton=new int[]{
            0x7f020000,
            0x7f020002,
            0x7f020005
        };
        public static final int SignInButton_buttonSize=0x00000000;
        public static final int SignInButton_colorScheme=0x00000001;
        public static final int SignInButton_scopeUris=0x00000002;
    }
}
