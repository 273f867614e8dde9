/*
 * A loading dialog that cannot be cancelled, tracked by integer handles. showLoading builds and
 * shows an instance, stores it in a static map under the next id (1, 2, 3 and so on) and returns
 * that id. hideLoading dismisses the instance stored under an id and removes it from the map.
 */
package com.quaviro.androidlibs.view;

import android.content.Context;

import java.util.HashMap;

public class LoadingDialog extends DialogBase {


    public LoadingDialog(Context context) {
        super(context, "LoadingDialog", "loading_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    public void playAnimation() {

    }

    static int keyIndex = 0;
    static HashMap<Integer,LoadingDialog> showMap = new HashMap<>();
    /**
     * Ids that are already hidden or were never issued are ignored, so hiding the same id twice
     * does nothing the second time.
     */
    public static void hideLoading(int id) {
        LoadingDialog dialog = showMap.get(id);
        if(dialog == null) {
            return;
        }
        dialog.dismiss();
        showMap.remove(id);
    }

    public static int showLoading(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        keyIndex += 1;
        showMap.put(keyIndex, dialog);
        dialog.show();

        return keyIndex;
    }



}
