package com.garnera.lewei.widget;

/**
 * The app's confirm popups (DialogUtil.showCallbackDialog and showCustomDialog show them): here is
 * the listener through which a screen learns which button was tapped.
 */
public class PopupDialog {

    public interface PopupDialogListener {
        void onConfirm();

        void onCancel();
    }
}
