/*
 * Stand-in for the payment agent's native library libNativeDataInfoManager, which can't be had:
 * the three lists that DeviceInfo's root check reads (com.renvadex.payment.common.utils.
 * NativeDataInfoManager). The build compiles it with the machine's gcc (pom.xml, target/native).
 */
#include <jni.h>

static const char *SYSTEM_DIRS[] = {
    "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
    "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
};
static const char *ROOT_FILES[] = { "su", "busybox", "magisk" };
static const char *ROOT_APPS[] = {
    "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
    "com.thirdparty.superuser", "com.topjohnwu.magisk"
};

static jobjectArray toArray(JNIEnv *env, const char **items, int count) {
    jobjectArray array = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, array, i, (*env)->NewStringUTF(env, items[i]));
    }
    return array;
}

#define COUNT(a) ((int) (sizeof(a) / sizeof((a)[0])))

JNIEXPORT jobjectArray JNICALL
Java_com_renvadex_payment_common_utils_NativeDataInfoManager_getSystemDirList(JNIEnv *env, jobject self) {
    return toArray(env, SYSTEM_DIRS, COUNT(SYSTEM_DIRS));
}

JNIEXPORT jobjectArray JNICALL
Java_com_renvadex_payment_common_utils_NativeDataInfoManager_getRootFileNames(JNIEnv *env, jobject self) {
    return toArray(env, ROOT_FILES, COUNT(ROOT_FILES));
}

JNIEXPORT jobjectArray JNICALL
Java_com_renvadex_payment_common_utils_NativeDataInfoManager_getRootAppsPackageNames(JNIEnv *env, jobject self) {
    return toArray(env, ROOT_APPS, COUNT(ROOT_APPS));
}
