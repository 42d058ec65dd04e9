package ru.telbetra.android.preference;

public final class R {
    public static final class id {
        public static final int switchWidget = 2131427995;
    }
    public static final class layout {
        public static final int preference_widget_switch = 2130903117;
    }
    public static final class string {
        public static final int app_name = 2131165184;
        public static final int switch_off = 2131165186;
        public static final int switch_on = 2131165185;
    }
}
