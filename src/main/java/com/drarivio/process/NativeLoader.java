package com.drarivio.process;

class NativeLoader {

    static {
        // Only Exception is caught; UnsatisfiedLinkError is an Error, so a missing library still
        // fails class loading.
        try {
            System.loadLibrary("daemon");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开启守护进程
    public void startDaemon(String first, String second, String third, String fourth) {
        doDaemon(first, second, third, fourth);
    }

    // 通知守护进程
    public void notifyDaemon() {
        DaemonManager.Holder.getInstance().onNotify();
    }

    public native void doDaemon(String first, String second, String third, String fourth);
}
