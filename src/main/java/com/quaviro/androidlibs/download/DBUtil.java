package com.quaviro.androidlibs.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers over SharedPreferences opened with MODE_PRIVATE. Every setter builds a one-entry
 * map and goes through save, which commits synchronously.
 */
public class DBUtil {
    public static final String KEY_IS_FIRST = "key_is_first";
    public static final String KEY_FIRST_LAUNCH_TIME = "key_first_launch_time";
    public static final String KEY_DONT_SHOW_AGREEMENT_AGAIN = "key_dont_show_agreement_again";
    public static final String KEY_FIRST_REQUEST_PERMISSION_TIME = "key_first_request_permission_time";
    public static final String KEY_SP_AGREEMENT_OK = "key_sp_agreement_ok";
    public static final String KEY_SP_TTGAME_ACTIVITE_OK = "key_sp_ttgame_activite_ok";
    public static final String KEY_SP_CURRENT_ONLINE_TIME = "key_sp_current_online_time";
    public static final String KEY_SP_BUGLY_STATE = "key_sp_bugly_state";

    public static final String FILE_DEFAULT = "db_usdk_game";


    /**
     * 获取String类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static String getString(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A missing key yields "" rather than null.
        return sp.getString(key, "");
    }

    /**
     * 获取Character类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static char getCharacter(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        String string = sp.getString(key, "");
        // Throws StringIndexOutOfBoundsException when the key is missing or the stored string is
        // empty, since charAt(0) is called on "".
        return string.charAt(0);
    }

    /**
     * 获取int类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static int getInteger(Context context, String file, String key) {
        // Defaults to 0, so an absent key and a stored 0 look the same.
        return getInteger(context, file, key, 0);
    }

    /**
     * 获取int类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static int getInteger(Context context, String file, String key, int defualt) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getInt(key, defualt);
    }

    /**
     * 获取Long类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static long getLong(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns 0 for a missing key.
        return sp.getLong(key, 0);
    }

    /**
     * 获取Float类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static float getFloat(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns 0 for a missing key.
        return sp.getFloat(key, 0);
    }

    /**
     * 获取Boolean类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static boolean getBoolean(Context context, String file, String key, boolean defalt) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defalt);
    }

    /**
     * 获取Double类型数据
     *
     * @param context 上下文
     * @param file    数据保存文件
     * @param key     键
     * @return value
     */
    public static double getDouble(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Doubles are stored as strings (see setDouble). A missing key parses "0" to 0.0, and a
        // non-numeric stored string throws NumberFormatException.
        return Double.valueOf(sp.getString(key, "0"));
    }

    /**
     * 获取SharedPreferences
     *
     * @param context 上下文
     */
    public static SharedPreferences getSharedPreferences(Context context, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 获取Editor
     *
     * @param context 上下文
     */
    public static SharedPreferences.Editor getEditor(Context context, String file) {
        SharedPreferences.Editor editor = getSharedPreferences(context, file).edit();
        return editor;
    }

    /**
     * 获取扩展数据
     *
     * @param context 上下文
     */
    public static Map<String, ?> getExtras(Context context, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns every key in the file with the type it was stored as.
        return sp.getAll();
    }

    /**
     * 删除
     */
    public static void remove(Context context, String file, String key) {

        final SharedPreferences.Editor editor = getEditor(context, file);
        editor.remove(key);
        // commit blocks until the write finishes, unlike apply.
        editor.commit();
    }

    /**
     * Writes all entries in one commit. Only Integer, Long, Boolean and Float keep their own type;
     * everything else is written as a String.
     */
    private static void save(Context context, String file, Map<String, ?> map) {
        SharedPreferences.Editor editor = getEditor(context, file);
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // Any other type, such as Double or Character, throws ClassCastException here.
                // That is why setDouble and setCharacter convert to String first. A null value
                // becomes putString(key, null), which removes the key.
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
    }

    /**
     * 保存扩展数据
     *
     * @param context 上下文
     */
    public static void saveExtras(Context context, String file, Map<String, ?> extras) {
        save(context, file, extras);
    }

    /**
     * 保存boolean类型扩展数据
     *
     * @param context 上下文
     */
    public static void setBoolean(Context context, String file, String key, boolean value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        save(context, file, extras);
    }

    /**
     * 保存Character类型扩展数据
     *
     * @param context 上下文
     */
    public static void setCharacter(Context context, String file, String key, char value) {
        Map<String, Object> extras = new HashMap<>();
        // A char is stored as a one-character string, which getCharacter reads back with
        // charAt(0).
        extras.put(key, String.valueOf(value));
        save(context, file, extras);
    }

    /**
     * 保存double类型扩展数据
     *
     * @param context 上下文
     */
    public static void setDouble(Context context, String file, String key, double value) {
        Map<String, Object> extras = new HashMap<>();
        // Stored as text, for example 1.5 becomes "1.5", which getDouble parses back.
        extras.put(key, String.valueOf(value));
        save(context, file, extras);
    }

    /**
     * 保存float类型扩展数据
     *
     * @param context 上下文
     */
    public static void setFloat(Context context, String file, String key, Float value) {
        Map<String, Object> extras = new HashMap<>();
        // The value is a boxed Float. If it is null, it falls through to the String branch and the
        // key is removed.
        extras.put(key, value);
        save(context, file, extras);
    }

    /**
     * 保存int类型扩展数据
     *
     * @param context 上下文
     */
    public static void setInteger(Context context, String file, String key, int value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        save(context, file, extras);
    }

    /**
     * 保存long类型扩展数据
     *
     * @param context 上下文
     */
    public static void setLong(Context context, String file, String key, long value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        save(context, file, extras);
    }

    /**
     * 保存String类型扩展数据
     *
     * @param context 上下文
     */
    public static void setString(Context context, String file, String key, String value) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(key, value);
        save(context, file, extras);
    }
}
