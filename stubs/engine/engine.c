/*
 * A stand-in for the native game engine (libengine.so), which is not in this repo. It exports
 * every JNI function that the Java side declares, keeps each call it gets as a line
 * "name(arguments)" in the Java class stubs.engine.NativeEngine, and answers plainly: points,
 * coins and logins are taken (true), the backup name and the promo code are empty. It draws
 * nothing; frames (nativeRender) are not kept.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static void receive(JNIEnv *env, const char *fmt, ...)
{
	char buf[1024];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(buf, sizeof buf, fmt, ap);
	va_end(ap);
	jclass cls = (*env)->FindClass(env, "stubs/engine/NativeEngine");
	if (cls == NULL)
		return;
	jmethodID m = (*env)->GetStaticMethodID(env, cls, "receive", "(Ljava/lang/String;)V");
	if (m == NULL)
		return;
	jstring s = (*env)->NewStringUTF(env, buf);
	(*env)->CallStaticVoidMethod(env, cls, m, s);
	(*env)->DeleteLocalRef(env, s);
	(*env)->DeleteLocalRef(env, cls);
}

static void receiveString(JNIEnv *env, const char *name, jstring value)
{
	const char *chars = value != NULL ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	receive(env, "%s(%s)", name, chars != NULL ? chars : "null");
	if (chars != NULL)
		(*env)->ReleaseStringUTFChars(env, value, chars);
}

/* com.norrivik.engine.NativeEngineCallbacks */

JNIEXPORT void JNICALL Java_com_norrivik_engine_NativeEngineCallbacks_onCreate(JNIEnv *env, jclass cls, jstring packageName)
{
	receiveString(env, "onCreate", packageName);
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_NativeEngineCallbacks_onDestroy(JNIEnv *env, jclass cls)
{
	receive(env, "onDestroy()");
}

JNIEXPORT jstring JNICALL Java_com_norrivik_engine_NativeEngineCallbacks_getBackupName(JNIEnv *env, jclass cls)
{
	receive(env, "getBackupName()");
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_NativeEngineCallbacks_onPromocodeChecked(JNIEnv *env, jclass cls, jint result)
{
	receive(env, "onPromocodeChecked(%d)", result);
}

JNIEXPORT jstring JNICALL Java_com_norrivik_engine_NativeEngineCallbacks_getPromocode(JNIEnv *env, jclass cls)
{
	receive(env, "getPromocode()");
	return (*env)->NewStringUTF(env, "");
}

/* com.norrivik.engine.Renderer */

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeInit(JNIEnv *env, jclass cls, jint width, jint height)
{
	receive(env, "nativeInit(%d,%d)", width, height);
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeRender(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeOnPause(JNIEnv *env, jclass cls)
{
	receive(env, "nativeOnPause()");
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeOnResume(JNIEnv *env, jclass cls)
{
	receive(env, "nativeOnResume()");
}

/* Kept as nativeTouch(action,id:x:y,...), the coordinates as whole numbers. */
JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeTouch(JNIEnv *env, jclass cls, jint action,
		jintArray ids, jfloatArray xs, jfloatArray ys)
{
	char buf[768];
	int len = snprintf(buf, sizeof buf, "%d", action);
	jsize n = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jfloat *x = (*env)->GetFloatArrayElements(env, xs, NULL);
	jfloat *y = (*env)->GetFloatArrayElements(env, ys, NULL);
	for (jsize i = 0; i < n && len < (int) sizeof buf - 40; i++)
		len += snprintf(buf + len, sizeof buf - len, ",%d:%d:%d", id[i], (int) x[i], (int) y[i]);
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, xs, x, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, ys, y, JNI_ABORT);
	receive(env, "nativeTouch(%s)", buf);
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeKeyDown(JNIEnv *env, jclass cls, jint keyCode)
{
	receive(env, "nativeKeyDown(%d)", keyCode);
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeInsertText(JNIEnv *env, jclass cls, jstring text)
{
	receiveString(env, "nativeInsertText", text);
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeDeleteBackward(JNIEnv *env, jclass cls)
{
	receive(env, "nativeDeleteBackward()");
}

JNIEXPORT void JNICALL Java_com_norrivik_engine_Renderer_nativeReloadProfile(JNIEnv *env, jclass cls)
{
	receive(env, "nativeReloadProfile()");
}

/* The delegates of mail, Tapjoy, SponsorPay and Facebook */

JNIEXPORT void JNICALL Java_com_norrivik_mail_NativeDelegate_OnMailSended(JNIEnv *env, jclass cls, jint result, jint mailId)
{
	receive(env, "OnMailSended(%d,%d)", result, mailId);
}

JNIEXPORT jboolean JNICALL Java_com_norrivik_engine_tapjoy_NativeDelegate_OnEarnPoints(JNIEnv *env, jclass cls, jint points)
{
	receive(env, "tapjoy.OnEarnPoints(%d)", points);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_norrivik_engine_sponsorpay_SPNativeDelegate_OnEarnPoints(JNIEnv *env, jclass cls, jint coins)
{
	receive(env, "sponsorpay.OnEarnPoints(%d)", coins);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_norrivik_facebook_NativeDelegate_OnLogin(JNIEnv *env, jclass cls, jint userData, jint callback)
{
	receive(env, "OnLogin(%d,%d)", userData, callback);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_norrivik_facebook_NativeDelegate_OnLogout(JNIEnv *env, jclass cls, jint userData, jint callback)
{
	receive(env, "OnLogout(%d,%d)", userData, callback);
}

JNIEXPORT void JNICALL Java_com_norrivik_facebook_NativeDelegate_OnResult(JNIEnv *env, jclass cls, jint userData, jint callback,
		jint status, jstring data)
{
	const char *chars = data != NULL ? (*env)->GetStringUTFChars(env, data, NULL) : NULL;
	receive(env, "OnResult(%d,%d,%d,%s)", userData, callback, status, chars != NULL ? chars : "null");
	if (chars != NULL)
		(*env)->ReleaseStringUTFChars(env, data, chars);
}

/* com.norrivik.payment.NativeDelegate: a paid purchase to apply, or a failed one */

JNIEXPORT void JNICALL Java_com_norrivik_payment_NativeDelegate_OnPurchase(JNIEnv *env, jclass cls, jstring name,
		jint quantity, jlong internalId)
{
	const char *chars = name != NULL ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
	receive(env, "OnPurchase(%s,%d,%lld)", chars != NULL ? chars : "null", quantity, (long long) internalId);
	if (chars != NULL)
		(*env)->ReleaseStringUTFChars(env, name, chars);
}

JNIEXPORT void JNICALL Java_com_norrivik_payment_NativeDelegate_OnError(JNIEnv *env, jclass cls, jstring name,
		jint code, jstring data)
{
	const char *chars = name != NULL ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
	receive(env, "OnError(%s,%d)", chars != NULL ? chars : "null", code);
	if (chars != NULL)
		(*env)->ReleaseStringUTFChars(env, name, chars);
}
