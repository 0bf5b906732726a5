/*
 * Stand-in for the game's native library libcocos2dcpp: it plays nothing. Each native callback
 * that the Java side calls writes one line to the Android log, tag "cocos2dcpp": the method's name
 * and its arguments, space-separated.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

/* Writes the string, or "null", into buf. */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size) {
	const char *chars;
	if (s == NULL) {
		return "null";
	}
	chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnPushChanelAndOpr(JNIEnv *env, jclass cls,
		jstring chanel, jint opr) {
	char buf[256], line[320];
	snprintf(line, sizeof line, "OnPushChanelAndOpr %s %d", text(env, chanel, buf, sizeof buf), opr);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnBuyProductCallBack(JNIEnv *env, jclass cls,
		jlong paymentId, jstring paycode, jboolean isSuc, jint statusCode) {
	char buf[256], line[384];
	snprintf(line, sizeof line, "OnBuyProductCallBack %lld %s %s %d", (long long) paymentId,
			text(env, paycode, buf, sizeof buf), isSuc ? "true" : "false", statusCode);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnLoginedCallBack(JNIEnv *env, jclass cls,
		jint code, jstring userId, jstring sessionId) {
	char user[256], session[256], line[576];
	snprintf(line, sizeof line, "OnLoginedCallBack %d %s %s", code, text(env, userId, user, sizeof user),
			text(env, sessionId, session, sizeof session));
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_welnoren_jni_JniHelper_OnGameExit(JNIEnv *env, jclass cls) {
	logLine(env, "OnGameExit");
}
