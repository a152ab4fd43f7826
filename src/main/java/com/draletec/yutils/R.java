package com.draletec.yutils;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099803;
        public static final int colorPrimary = 2131099804;
        public static final int colorPrimaryDark = 2131099805;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689605;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886468;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951629;

        private style() {
        }
    }
}
