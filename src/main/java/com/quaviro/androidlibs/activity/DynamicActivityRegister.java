package com.quaviro.androidlibs.activity;

import android.app.Activity;

import java.util.HashMap;

public class DynamicActivityRegister {
    public static DynamicActivityRegister instance = new DynamicActivityRegister();

    public static DynamicActivityRegister getInstance(){
        return instance;
    }
    /**
     * Keyed by name. Registering the same name again replaces the earlier class. The map is not
     * synchronized.
     */
    HashMap<String, Class<?>> activityMap = new HashMap<>();

    public Class<Activity> getActivity(String activityName){
        if(activityMap.containsKey(activityName)){
            // This unchecked cast holds because registerActivity only accepts Activity subclasses.
            // Unknown names return null.
            return (Class<Activity>) activityMap.get(activityName);
        }else{
            return null;
        }
    }

    public <T extends Activity> void registerActivity(String activityName, Class<T> activityClz) {
        activityMap.put(activityName, activityClz);
    }
}
