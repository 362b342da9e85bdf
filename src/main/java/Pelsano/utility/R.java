package Pelsano.utility;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f04002a;
    }
    public static final class id {
        public static final int exit=0x7f050004;
        public static final int preferences=0x7f050008;
        public static final int setdate=0x7f050009;
        public static final int webViewPlaceholder=0x7f05000b;
    }
    public static final class layout {
        public static final int main=0x7f070000;
    }
    public static final class menu {
        public static final int mainmenu=0x7f080000;
    }
    public static final class string {
        public static final int Date=0x7f090008;
        public static final int Exit=0x7f090012;
        public static final int Preferences=0x7f09001f;
        public static final int title_dialog_alert=0x7f090066;
        public static final int title_dialog_confirm=0x7f090067;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
    }
}
