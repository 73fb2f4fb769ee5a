package com.selviro.blue;

public final class R {
    private R() {
    }
    public static final class string {
        public static final int connect_fail_text = 2131755102;

        public static final int connected_text = 2131755108;
        public static final int connectting_text = 2131755112;

        public static final int connect_text = 2131755104;
        public static final int disconnect_text = 2131755169;

        private string() {
        }
        public static final int device_list_text = 2131755134;
        public static final int device_disconnect_text  = 2131755132;
        public static final int scan_device_text = 2131755479;
        public static final int scanning_text = 2131755480;
        public static final int start_scan_text = 2131755524;
        public static final int wait_connect_finish_text = 2131755601;
        public static final int wait_disconnect_finish_text = 2131755602;
        public static final int device_unconnect_text = 2131755139;
    }
}
