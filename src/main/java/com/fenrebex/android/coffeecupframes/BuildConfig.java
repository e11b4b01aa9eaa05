package com.fenrebex.android.coffeecupframes;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
