package com.aldemex.mcc.plugin.log;

public final class R {
    public static final class string {
        public static final int app_name=2131689501;
    }

    public static final class drawable {
        public static final int error=2131230867;
    }
}
