package pelsano.komplet;

public final class R {
    public static final class array {
        public static final int PreferencesFontItems = 0x7f010000;
        public static final int PreferencesFontValues = 0x7f010001;
        public static final int PreferencesLangItems = 0x7f010002;
        public static final int PreferencesLangValues = 0x7f010003;
        public static final int PreferencesSizeItems = 0x7f010004;
        public static final int PreferencesSizeValues = 0x7f010005;
        public static final int TageswechselItems = 0x7f010006;
        public static final int TageswechselValues = 0x7f010007;
    }
    public static final class attr {
        public static final int buttonSize = 0x7f020000;
        /**  Whether or not the ImageView's bitmap should be resized to a circle before being shown.
         */
        public static final int circleCrop = 0x7f020001;
        /**  Either a light themed (`light`) or a dark themed (`dark`) button.
         <p>May be one of the following constant values.</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         <tr><td><code>light</code></td><td>0</td><td></td></tr>
         <tr><td><code>dark</code></td><td>1</td><td></td></tr>
         <tr><td><code>auto</code></td><td>2</td><td></td></tr>
         </table>
     @attr name pelsano.komplet:colorScheme        */
        public static final int colorScheme = 0x7f020002;
        /**  Float value specifying aspect ratio of this view, expressed as
 a value of width/height.  For example a 16:9 aspect can be expressed
 by setting this to 1.7777f or 16/9.  This value is initially interpreted
 according to the layout width (or height if the width layout is MATCH_PARENT)
 and used to adjust both the width and height of the view to set that
 aspect. The value is not defined as the integer 16/9, because that
 equation, using integer division, will evaluate to 1.0.
     @attr name pelsano.komplet:imageAspectRatio        */
        public static final int imageAspectRatio = 0x7f020003;
        /**  Controls how the height and width of the view will be adjusted to make sure
 the aspect ratio is preserved.
         <p>May be one of the following constant values.</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         <tr><td><code>none</code></td><td>0</td><td></td></tr>
         <tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
         <tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
         </table>
     @attr name pelsano.komplet:imageAspectRatioAdjust        */
        public static final int imageAspectRatioAdjust = 0x7f020004;
        /**  Ordered set of scopes for authentication.
         */
        public static final int scopeUris = 0x7f020005;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f030000;
        public static final int common_google_signin_btn_text_dark = 0x7f030001;
        public static final int common_google_signin_btn_text_dark_default = 0x7f030002;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f030003;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f030004;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f030005;
        public static final int common_google_signin_btn_text_light = 0x7f030006;
        public static final int common_google_signin_btn_text_light_default = 0x7f030007;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f030008;
        public static final int common_google_signin_btn_text_light_focused = 0x7f030009;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f03000a;
        public static final int common_plus_signin_btn_text_dark = 0x7f03000b;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f03000c;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f03000d;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f03000e;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f03000f;
        public static final int common_plus_signin_btn_text_light = 0x7f030010;
        public static final int common_plus_signin_btn_text_light_default = 0x7f030011;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f030012;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f030013;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f030014;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f040000;
        public static final int common_google_signin_btn_icon_dark = 0x7f040001;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f040002;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f040003;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f040004;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f040005;
        public static final int common_google_signin_btn_icon_light = 0x7f040006;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f040007;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f040008;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f040009;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f04000a;
        public static final int common_google_signin_btn_text_dark = 0x7f04000b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f04000c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f04000d;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f04000e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f04000f;
        public static final int common_google_signin_btn_text_light = 0x7f040010;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f040011;
        public static final int common_google_signin_btn_text_light_focused = 0x7f040012;
        public static final int common_google_signin_btn_text_light_normal = 0x7f040013;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f040014;
        public static final int common_ic_googleplayservices = 0x7f040015;
        public static final int common_plus_signin_btn_icon_dark = 0x7f040016;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f040017;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f040018;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f040019;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f04001a;
        public static final int common_plus_signin_btn_icon_light = 0x7f04001b;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f04001c;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f04001d;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f04001e;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f04001f;
        public static final int common_plus_signin_btn_text_dark = 0x7f040020;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f040021;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f040022;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f040023;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f040024;
        public static final int common_plus_signin_btn_text_light = 0x7f040025;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f040026;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f040027;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f040028;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f040029;
        public static final int ic_launcher = 0x7f04002a;
    }
    public static final class id {
        public static final int adjust_height = 0x7f050000;
        public static final int adjust_width = 0x7f050001;
        public static final int auto = 0x7f050002;
        public static final int dark = 0x7f050003;
        public static final int exit = 0x7f050004;
        public static final int icon_only = 0x7f050005;
        public static final int light = 0x7f050006;
        public static final int none = 0x7f050007;
        public static final int preferences = 0x7f050008;
        public static final int setdate = 0x7f050009;
        public static final int standard = 0x7f05000a;
        public static final int webViewPlaceholder = 0x7f05000b;
        public static final int wide = 0x7f05000c;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f060000;
    }
    public static final class layout {
        public static final int main = 0x7f070000;
        public static final int preferences = 0x7f070001;
    }
    public static final class menu {
        public static final int mainmenu = 0x7f080000;
    }
    public static final class string {
        public static final int Allgemein = 0x7f090000;
        public static final int Anzeige = 0x7f090001;
        public static final int AscensioDominica = 0x7f090002;
        public static final int Autoscroll = 0x7f090003;
        public static final int Autostart = 0x7f090004;
        public static final int ButtonsZoom = 0x7f090005;
        public static final int CopyPaste = 0x7f090006;
        public static final int CorporisChristiDominica = 0x7f090007;
        public static final int Date = 0x7f090008;
        public static final int Daychange = 0x7f090009;
        public static final int DebugEinstellungen = 0x7f09000a;
        public static final int DebugOptions = 0x7f09000b;
        public static final int DefaultSprache = 0x7f09000c;
        public static final int DialogFont = 0x7f09000d;
        public static final int DialogSize = 0x7f09000e;
        public static final int DialogSprache = 0x7f09000f;
        public static final int DiurnalDual = 0x7f090010;
        public static final int EpiphaniaDominica = 0x7f090011;
        public static final int Exit = 0x7f090012;
        public static final int Font = 0x7f090013;
        public static final int Fullscreen = 0x7f090014;
        public static final int Hymnus = 0x7f090015;
        public static final int Indent = 0x7f090016;
        public static final int KeepScreenOn = 0x7f090017;
        public static final int Komplet = 0x7f090018;
        public static final int Maria = 0x7f090019;
        public static final int MultiTouchZoom = 0x7f09001a;
        public static final int NewlineAfterCross = 0x7f09001b;
        public static final int Night = 0x7f09001c;
        public static final int NoTouchEvent = 0x7f09001d;
        public static final int Notes = 0x7f09001e;
        public static final int Preferences = 0x7f09001f;
        public static final int Size = 0x7f090020;
        public static final int Sprache = 0x7f090021;
        public static final int Sprache2 = 0x7f090022;
        public static final int Subtitle = 0x7f090023;
        public static final int SumAscensioDominica = 0x7f090024;
        public static final int SumAutoscroll = 0x7f090025;
        public static final int SumAutostart = 0x7f090026;
        public static final int SumButtonsZoom = 0x7f090027;
        public static final int SumCopyPaste = 0x7f090028;
        public static final int SumCorporisChristiDominica = 0x7f090029;
        public static final int SumDaychange = 0x7f09002a;
        public static final int SumDebugEinstellungen = 0x7f09002b;
        public static final int SumDebugOptions = 0x7f09002c;
        public static final int SumDiurnalDual = 0x7f09002d;
        public static final int SumEpiphaniaDominica = 0x7f09002e;
        public static final int SumFont = 0x7f09002f;
        public static final int SumFullscreen = 0x7f090030;
        public static final int SumHymnus = 0x7f090031;
        public static final int SumIndent = 0x7f090032;
        public static final int SumKeepScreenOn = 0x7f090033;
        public static final int SumMaria = 0x7f090034;
        public static final int SumMultiTouchZoom = 0x7f090035;
        public static final int SumNewlineAfterCross = 0x7f090036;
        public static final int SumNight = 0x7f090037;
        public static final int SumNoTouchEvent = 0x7f090038;
        public static final int SumNotes = 0x7f090039;
        public static final int SumSize = 0x7f09003a;
        public static final int SumSprache = 0x7f09003b;
        public static final int SumSprache2 = 0x7f09003c;
        public static final int SumSubtitle = 0x7f09003d;
        public static final int SumUseTab = 0x7f09003e;
        public static final int SumVolume = 0x7f09003f;
        public static final int UpdateMessage = 0x7f090040;
        public static final int UpdateNo = 0x7f090041;
        public static final int UpdateTitle = 0x7f090042;
        public static final int UpdateYes = 0x7f090043;
        public static final int UseTab = 0x7f090044;
        public static final int Volume = 0x7f090045;
        public static final int app_name = 0x7f090046;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f090047;
        public static final int auth_google_play_services_client_google_display_name = 0x7f090048;
        public static final int common_google_play_services_api_unavailable_text = 0x7f090049;
        public static final int common_google_play_services_enable_button = 0x7f09004a;
        public static final int common_google_play_services_enable_text = 0x7f09004b;
        public static final int common_google_play_services_enable_title = 0x7f09004c;
        public static final int common_google_play_services_install_button = 0x7f09004d;
        public static final int common_google_play_services_install_text_phone = 0x7f09004e;
        public static final int common_google_play_services_install_text_tablet = 0x7f09004f;
        public static final int common_google_play_services_install_title = 0x7f090050;
        public static final int common_google_play_services_invalid_account_text = 0x7f090051;
        public static final int common_google_play_services_invalid_account_title = 0x7f090052;
        public static final int common_google_play_services_network_error_text = 0x7f090053;
        public static final int common_google_play_services_network_error_title = 0x7f090054;
        public static final int common_google_play_services_notification_ticker = 0x7f090055;
        public static final int common_google_play_services_restricted_profile_text = 0x7f090056;
        public static final int common_google_play_services_restricted_profile_title = 0x7f090057;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f090058;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f090059;
        public static final int common_google_play_services_unknown_issue = 0x7f09005a;
        public static final int common_google_play_services_unsupported_text = 0x7f09005b;
        public static final int common_google_play_services_unsupported_title = 0x7f09005c;
        public static final int common_google_play_services_update_button = 0x7f09005d;
        public static final int common_google_play_services_update_text = 0x7f09005e;
        public static final int common_google_play_services_update_title = 0x7f09005f;
        public static final int common_google_play_services_updating_text = 0x7f090060;
        public static final int common_google_play_services_updating_title = 0x7f090061;
        public static final int common_google_play_services_wear_update_text = 0x7f090062;
        public static final int common_open_on_phone = 0x7f090063;
        public static final int common_signin_button_text = 0x7f090064;
        public static final int common_signin_button_text_long = 0x7f090065;
        public static final int title_dialog_alert = 0x7f090066;
        public static final int title_dialog_confirm = 0x7f090067;
    }
    public static final class style {
        /** Application theme.
     	*/
        public static final int AppBaseTheme = 0x7f0a0000;
        /** Application theme.
    	*/
        public static final int AppTheme = 0x7f0a0001;
    }
    public static final class styleable {
        /**  LoadingImageView specific attributes.
 These allow the user to customize the aspect ratio and circle cropping.
         @see #LoadingImageView_circleCrop
         @see #LoadingImageView_imageAspectRatio
         @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f020001, 0x7f020003, 0x7f020004
        };
        /**  Whether or not the ImageView's bitmap should be resized to a circle before being shown. 
         @attr name pelsano.komplet:circleCrop        */
        public static final int LoadingImageView_circleCrop = 0;
        /**  Float value specifying aspect ratio of this view, expressed as
 a value of width/height.  For example a 16:9 aspect can be expressed
 by setting this to 1.7777f or 16/9.  This value is initially interpreted
 according to the layout width (or height if the width layout is MATCH_PARENT)
 and used to adjust both the width and height of the view to set that
 aspect. The value is not defined as the integer 16/9, because that
 equation, using integer division, will evaluate to 1.0.
     @attr name pelsano.komplet:imageAspectRatio         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**  Controls how the height and width of the view will be adjusted to make sure
 the aspect ratio is preserved.
         <p>May be one of the following constant values.</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         <tr><td><code>none</code></td><td>0</td><td></td></tr>
         <tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
         <tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
         </table>
     @attr name pelsano.komplet:imageAspectRatioAdjust         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        /**  SignInButton specific attributes.
         @see #SignInButton_buttonSize
         @see #SignInButton_colorScheme
         @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f020000, 0x7f020002, 0x7f020005
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        /**  Ordered set of scopes for authentication. 
         @attr name pelsano.komplet:scopeUris        */
        public static final int SignInButton_scopeUris = 2;
    }
}
