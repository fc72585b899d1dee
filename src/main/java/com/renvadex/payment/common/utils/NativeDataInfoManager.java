package com.renvadex.payment.common.utils;

public class NativeDataInfoManager {
    static {
        // Runs once at class initialization; if the library cannot be loaded, the class cannot be
        // used and the native methods below are unreachable.
        System.loadLibrary("NativeDataInfoManager");
    }

    private static NativeDataInfoManager instance;

    public static NativeDataInfoManager getInstance() {
        if (instance == null) {
            instance = new NativeDataInfoManager();
        }
        return instance;
    }

    // System Dir List
    public native String[] getSystemDirList();

    // find Root File List
    public native String[] getRootFileNames();

    // find root Apps PackageName List
    public native String[] getRootAppsPackageNames();

}
