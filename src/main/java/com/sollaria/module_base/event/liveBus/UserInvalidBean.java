/*
 * An action name plus string parameters; params starts as an empty HashMap.
 */
package com.sollaria.module_base.event.liveBus;

import java.util.HashMap;
import java.util.Map;

public class UserInvalidBean {
    public String actionName;
    public Map<String, String> params = new HashMap();
}
