package cn.callalin.android.vivopush;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820597;

        private string() {
        }
    }
}
