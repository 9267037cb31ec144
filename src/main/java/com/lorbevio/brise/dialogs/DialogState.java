package com.lorbevio.brise.dialogs;

public class DialogState {
    // True while a PermissionDialog is shown.
    public static boolean showing;
}
