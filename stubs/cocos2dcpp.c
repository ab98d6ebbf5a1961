/*
 * Stand-in for the game's native library cocos2dcpp: no engine or game logic runs here.
 * It answers J2C.callbackPlatformFunc by logging the call through android.util.Log (tag "J2C").
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ly_mggo_j2c_J2C_callbackPlatformFunc(JNIEnv *env, jclass cls, jstring func, jstring param)
{
	const char *f = (*env)->GetStringUTFChars(env, func, NULL);
	const char *p = (*env)->GetStringUTFChars(env, param, NULL);
	char text[256];
	snprintf(text, sizeof text, "callbackPlatformFunc(%s, %s)", f, p);
	(*env)->ReleaseStringUTFChars(env, func, f);
	(*env)->ReleaseStringUTFChars(env, param, p);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "J2C"), (*env)->NewStringUTF(env, text));
}
