/*
 * Resolves resource IDs by name at runtime for the calling app's package. Most methods call
 * Resources.getIdentifier with a fixed resource type and the package name from the Context, so
 * they return 0 when no match exists. Styleable entries have no such lookup, so they are read by
 * reflection from the generated R class and give 0 or null when absent or on any failure.
 */
package com.quaviro.androidlibs;

import android.content.Context;

import java.lang.reflect.Field;

public class ResUtil {
    public static int getAnimId(Context ctx, String animName) {
        // Returns 0 rather than throwing when the name is not an anim of this package, and the
        // same holds for every getIdentifier-based method here.
        return ctx.getResources().getIdentifier(animName, "anim",
                ctx.getPackageName());
    }

    public static int getArrayId(Context ctx, String arrayId) {
        return ctx.getResources().getIdentifier(arrayId, "array",
                ctx.getPackageName());
    }

    public static int getAttrId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "attr", ctx.getPackageName());
    }

    public static int getColorId(Context ctx, String colorName) {
        return ctx.getResources().getIdentifier(colorName, "color", ctx.getPackageName());
    }

    public static int getDrawableId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    public static int getId(Context ctx, String id) {
        return ctx.getResources().getIdentifier(id, "id", ctx.getPackageName());
    }

    public static int getLayoutId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
    }

    public static int getStringId(Context ctx, String id) {
        return ctx.getResources().getIdentifier(id, "string", ctx.getPackageName());
    }

    public static int getStyleId(Context ctx, String styleName) {
        return ctx.getResources().getIdentifier(styleName, "style", ctx.getPackageName());
    }

    /**
     * Joins the names as typeName_fieldName, so MyView and textColor give MyView_textColor. It
     * then scans the nested classes of <package>.R for the one whose simple name is styleable and
     * returns that static int field.
     */
    public static int getStyleableFieldId(Context ctx, String typeName, String fieldName) {
        String name = ctx.getPackageName() + ".R";
        fieldName = typeName + "_" + fieldName;
        try {
            Class<?> rCls = Class.forName(name);
            Class<?>[] rClss = rCls.getClasses();
            for (Class<?> rc : rClss) {
                if (rc.getSimpleName().equals("styleable")) {
                    Field[] fields = rc.getFields();
                    for (Field f : fields){
                        if (f.getName().equals(fieldName)){
                            return (Integer) f.get(null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including a missing R class or a field that is not an Integer, is
            // printed here and falls through to the 0 result.
            e.printStackTrace();
        }

        return 0;
    }

    public static int getStyleableId(Context ctx, String styleableName) {
        // The limit of 2 splits only at the first underscore: A_b_c gives A and b_c, which
        // getStyleableFieldId joins back into A_b_c. A name with no underscore returns 0.
        String[] pair = styleableName.split("_", 2);
        if (pair.length == 2) {
            return getStyleableFieldId(ctx, pair[0], pair[1]);
        }
        return 0;
    }

    public static int[] getStyleableIntArray(Context ctx, String fieldName){
        // Unlike getStyleableFieldId, this loads the R$styleable nested class directly by its
        // binary name and expects an int[] field, returning null if the field is absent or the
        // lookup fails.
        String name = ctx.getPackageName() + ".R$styleable";
        try {
            Class<?> rCls = Class.forName(name);
            Field[] fields = rCls.getFields();
            for (Field f : fields){
                if (f.getName().equals(fieldName)){
                    return (int[])f.get(null);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static int getXmlId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "xml", ctx.getPackageName());
    }
}
