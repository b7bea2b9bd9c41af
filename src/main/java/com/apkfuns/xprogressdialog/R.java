package com.apkfuns.xprogressdialog;

public final class R {

    public static final class attr {
        public static final int heartColor = 0x7f0200a5;
    }

    public static final class dimen {
        public static final int padding_dialog_bg = 0x7f05007b;
        public static final int spot_progress_margin = 0x7f05007c;
        public static final int spot_progress_spot_size = 0x7f05007d;
        public static final int spot_progress_width = 0x7f05007e;
    }

    public static final class drawable {
        public static final int bg_dialog = 0x7f060069;
        public static final int spot = 0x7f060105;
    }

    public static final class id {
        public static final int message = 0x7f0700ac;
        public static final int progress = 0x7f0700cc;
    }

    public static final class layout {
        public static final int view_xprogressdialog_circle_progress = 0x7f090042;
        public static final int view_xprogressdialog_heart_progress = 0x7f090043;
        public static final int view_xprogressdialog_spot = 0x7f090044;
    }

    public static final class style {
        public static final int dialog_msg_text = 0x7f0d0168;
    }

    public static final class styleable {
        public static final int HeartProgressView_heartColor = 0;
        public static final int[] HeartProgressView = {
            0x7f0200a5
        };
    }
}
