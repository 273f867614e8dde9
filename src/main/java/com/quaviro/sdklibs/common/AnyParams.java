package com.quaviro.sdklibs.common;

import java.util.HashMap;

/**
 * Free-form parameters from the script's JSON, filled by fastjson.
 */
public class AnyParams extends HashMap<String, Object> {
}
