package com.peltavo.slg.oe.zendanix;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class id {
        public static final int updateProgress = 2131034112;
    }

    public static final class layout {
        public static final int progress = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2130968576;
    }
}
