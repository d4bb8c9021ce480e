package com.alsaro.studio.text_formet;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection for the text view, as the framework's base one.
 */
public class MyInputConnection extends BaseInputConnection {

    public MyInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }
}
