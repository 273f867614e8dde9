/*
 * A blocking loading dialog that cannot be cancelled, with a static registry. showLoading creates
 * and shows a new instance, stores it under an incrementing id and returns that id. hideLoading
 * dismisses the dialog stored under that id and removes it.
 */
package com.quaviro.androidlibs.view;

import android.content.Context;

import java.util.HashMap;

public class BlockDialog extends DialogBase {


    public BlockDialog(Context context) {
        super(context, "LoadingDialog", "loading_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    static int keyIndex = 0;
    static HashMap<Integer,BlockDialog> showMap = new HashMap<>();
    /**
     * Ids that are unknown or already hidden are ignored.
     */
    public static void hideLoading(int id) {
        BlockDialog dialog = showMap.get(id);
        if(dialog == null) {
            return;
        }
        dialog.dismiss();
        showMap.remove(id);
    }

    public static int showLoading(Context context) {
        BlockDialog dialog = new BlockDialog(context);
        keyIndex += 1;
        showMap.put(keyIndex, dialog);
        dialog.show();

        return keyIndex;
    }



}
