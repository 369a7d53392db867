package com.norrivik.ToyDefense2xmas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
