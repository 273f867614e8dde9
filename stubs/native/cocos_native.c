/*
 * Stand-in for the Cocos engine's native side: the JNI bodies of the native methods that
 * ApiManager and CocosBridgeAPI call. Each callback is handed to the engine stand-in's
 * org.cocos2dx.lib.ScriptEngine.call(name, args); file lookups go to its asset readers.
 */
#include <jni.h>

static void forward(JNIEnv *env, const char *name, int n, jstring *args) {
    jclass engine = (*env)->FindClass(env, "org/cocos2dx/lib/ScriptEngine");
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID call = (*env)->GetStaticMethodID(env, engine, "call", "(Ljava/lang/String;[Ljava/lang/String;)V");
    jobjectArray array = (*env)->NewObjectArray(env, n, string, NULL);
    for (int i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, array, i, args[i] ? args[i] : (*env)->NewStringUTF(env, "null"));
    }
    (*env)->CallStaticVoidMethod(env, engine, call, (*env)->NewStringUTF(env, name), array);
}

static jstring flag(JNIEnv *env, jboolean b) {
    return (*env)->NewStringUTF(env, b ? "true" : "false");
}

static jstring lookup(JNIEnv *env, const char *method, jstring name) {
    jclass engine = (*env)->FindClass(env, "org/cocos2dx/lib/ScriptEngine");
    jmethodID m = (*env)->GetStaticMethodID(env, engine, method, "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, engine, m, name);
}

#define CALLBACK1(cls, name) \
    JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c, jstring a) { \
        jstring args[] = {a}; forward(env, #name, 1, args); }
#define CALLBACK2(cls, name) \
    JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c, jstring a, jstring b) { \
        jstring args[] = {a, b}; forward(env, #name, 2, args); }
#define CALLBACK3(cls, name) \
    JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c, jstring a, jstring b, jstring d) { \
        jstring args[] = {a, b, d}; forward(env, #name, 3, args); }

#define API org_cocos2dx_javascript_ApiManager
#define BRIDGE com_quaviro_cocos_bridge_CocosBridgeAPI
#define EXPAND1(m, c, n) m(c, n)

EXPAND1(CALLBACK2, API, registerCallback)
EXPAND1(CALLBACK2, API, loginCallback)
EXPAND1(CALLBACK2, API, payCallback)
EXPAND1(CALLBACK2, API, rewardedVideoAdCallback)
EXPAND1(CALLBACK2, API, gravityEngineInitializeCallback)
EXPAND1(CALLBACK2, API, shareAppCallback)
EXPAND1(CALLBACK2, BRIDGE, clipboardCallback)
EXPAND1(CALLBACK1, BRIDGE, showAlertCallback)
EXPAND1(CALLBACK1, BRIDGE, showUpdateCallback)
EXPAND1(CALLBACK2, BRIDGE, showRealNameCallback)
EXPAND1(CALLBACK3, BRIDGE, invokeAction)
EXPAND1(CALLBACK2, BRIDGE, uploadFileCallback)
EXPAND1(CALLBACK2, BRIDGE, choosePictureCallback)
EXPAND1(CALLBACK2, BRIDGE, schemeCallback)
EXPAND1(CALLBACK2, BRIDGE, onHandleAction)
EXPAND1(CALLBACK1, BRIDGE, showRollbackCallback)

JNIEXPORT void JNICALL Java_org_cocos2dx_javascript_ApiManager_privacyConfirmCallback(JNIEnv *env, jclass c, jstring id, jboolean ok) {
    jstring args[] = {id, flag(env, ok)};
    forward(env, "privacyConfirmCallback", 2, args);
}

JNIEXPORT void JNICALL Java_com_quaviro_cocos_bridge_CocosBridgeAPI_showConfirmCallback(JNIEnv *env, jclass c, jstring id, jboolean ok) {
    jstring args[] = {id, flag(env, ok)};
    forward(env, "showConfirmCallback", 2, args);
}

JNIEXPORT void JNICALL Java_com_quaviro_cocos_bridge_CocosBridgeAPI_showPromptCallback(JNIEnv *env, jclass c, jstring id, jboolean ok, jstring text) {
    jstring args[] = {id, flag(env, ok), text};
    forward(env, "showPromptCallback", 3, args);
}

JNIEXPORT jstring JNICALL Java_org_cocos2dx_javascript_ApiManager_getStringFromFile(JNIEnv *env, jclass c, jstring path) {
    return lookup(env, "readAsset", path);
}

JNIEXPORT jstring JNICALL Java_com_quaviro_cocos_bridge_CocosBridgeAPI_fullPathForFilename(JNIEnv *env, jclass c, jstring name) {
    return lookup(env, "fullPath", name);
}
