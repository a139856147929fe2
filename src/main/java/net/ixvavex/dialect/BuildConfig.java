package net.ixvavex.dialect;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
