package ir.daldara.taghvimm;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
