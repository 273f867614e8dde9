package org.cocos2dx.lib;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's script side of the Cocos engine. The native stand-in
 * (stubs/native/cocos_native.c) hands every native callback here: it is printed as
 * "JS <- name(arg, ...)" and kept, in call order, for the start and the tests to read.
 */
public class ScriptEngine {
    private static final List<String> received = new ArrayList<>();

    static synchronized void call(String name, String[] args) {
        String line = "JS <- " + name + "(" + String.join(", ", args) + ")";
        System.out.println(line);
        received.add(line);
    }

    /** Every call received so far, oldest first. */
    public static synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public static synchronized void clear() {
        received.clear();
    }

    /** The asset's text, or "" when the app has no such asset. */
    static String readAsset(String name) {
        byte[] bytes = openAsset(name);
        return bytes == null ? "" : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The name back when the app has that asset, else "". */
    static String fullPath(String name) {
        return openAsset(name) == null ? "" : name;
    }

    private static byte[] openAsset(String name) {
        if (Cocos2dxActivity.getContext() == null || name == null) {
            return null;
        }
        String path = name.startsWith("/assets/") ? name.substring(8) : name.startsWith("/") ? name.substring(1) : name;
        try (InputStream in = Cocos2dxActivity.getContext().getAssets().open(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
