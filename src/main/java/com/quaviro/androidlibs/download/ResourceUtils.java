/*
 * Static helpers for app resources. The font helpers pin the configuration's fontScale to 1.0. The
 * lookup helpers turn resource names into ids with Resources.getIdentifier, which returns 0 for an
 * unknown name. Styleable entries are not reachable that way, so the private reflection helper
 * reads them from the app's R class instead; getStyleableArray and getStyleableId are built on it.
 */
package com.quaviro.androidlibs.download;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Field;

public class ResourceUtils {
    /**
     * 固定app的默认字体大小
     */
    public static Context createDefaultFontSizeConfigurationContext(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This changes the Configuration object held by the context's resources in place, before
        // any new context is created.
        configuration.fontScale = 1.0f;
        // On API 17 and up, a new context carrying the configuration is returned; on older
        // versions, the original context is returned after the updateConfiguration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = context.createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(null, null);
        }
        return context;
    }

    public static void fixedDefaultFontSize(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        // The fontScale change is made in place on the resources' own Configuration object, and
        // nothing is returned.
        resources.updateConfiguration(null, null);
    }

    /**
     * 类似反射获取变量的方法,根据名称获取anim资源ID
     */
    public static int getAnimId(Context context, String name) {
        // getIdentifier returns 0 when no anim resource has this name; the getters below behave
        // the same for their types.
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取array资源ID
     */
    public static int getArrayId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取color资源ID
     */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取dimen资源ID
     */
    public static int getDimenId(Context context, String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取layout资源ID
     */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取string资源ID
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取style资源ID
     */
    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取drawable资源ID
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 类似反射获取变量的方法,根据名称获取id资源ID
     */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * 通过反射从应用的R类中读取指定类型下指定名称的字段值,找不到时返回null
     */
    private static Object getResourceId(Context context, String name, String type) {
        // The R class is found only under the name built from getPackageName. Its nested classes
        // are matched by simple name against type, such as "styleable". A matching field is
        // static, so get(null) reads it. Any exception is printed, and the method returns null.
        String RClzName = context.getPackageName() + ".R";
        try {
            Class rClz = Class.forName(RClzName);
            for (Class familys : rClz.getClasses()) {
                String familyName = familys.getSimpleName();
                if (familyName.equals(type)) {
                    for (Field f : familys.getFields()) {
                        if (f.getName().equals(name)) {
                            return f.get(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int[] getStyleableArray(Context context, String name) {
        // A missing name or R class gives null. The cast needs the field to be an int[] array
        // entry, not a single int attribute index.
        return (int[]) getResourceId(context, name, "styleable");
    }

    /**
     * A name not in R.styleable gives 0, as the getIdentifier lookups above do.
     */
    public static int getStyleableId(Context context, String name) {
        Object id = getResourceId(context, name, "styleable");
        return id == null ? 0 : (int) id;
    }

}
