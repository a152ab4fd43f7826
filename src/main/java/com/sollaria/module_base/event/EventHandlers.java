/*
 * Default handlers: onClick does nothing and onEditTextChange returns false.
 */
package com.sollaria.module_base.event;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class EventHandlers {

    public void onClick(View view){

    }
    public boolean onEditTextChange(EditText v, int actionId, KeyEvent event){
        return false;
    }
}
