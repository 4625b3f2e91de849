/* Stand-in for the native side of the EvriRia Unity plug-in (not rebuilt here): it hands each event's
   code and string, unchanged, to the game's "EvriRia" GameObject, with the code as the method name. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_evriria_sdk_plugins_unity_EvriRiaNativeEventListener_onEvriRiaEvent(
        JNIEnv *env, jobject listener, jint event, jstring list) {
    char code[12];
    jclass player = (*env)->FindClass(env, "com/unity3d/player/UnityPlayer");
    jmethodID send = (*env)->GetStaticMethodID(env, player, "UnitySendMessage",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    snprintf(code, sizeof code, "%d", (int) event);
    (*env)->CallStaticVoidMethod(env, player, send, (*env)->NewStringUTF(env, "EvriRia"),
            (*env)->NewStringUTF(env, code), list);
}
