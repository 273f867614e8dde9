package org.cocos2dx.javascript;

import android.os.Bundle;

import com.quaviro.cocos.bridge.BingoActivity;

/**
 * The launcher activity: the game's screen, with the SDK wrappers wired to it.
 */
public class AppActivity extends BingoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiManager.initContent(this, this);
    }
}
