/*
 * Stand-in for libelianjni, the Wi-Fi "smart connection" library behind
 * com.ixvelor.android.surfingeyes.ElianNative (a native library that sends a camera the Wi-Fi
 * network's name and key over the air, which can't be had), written from the app's calls.
 * InitSmartConnection sets up a session, StartSmartConnection takes the SSID, key, user info and
 * security type to send, StopSmartConnection ends the sending. Nothing is sent: a camera on this
 * machine is a stand-in that the platform server stand-in reports online. Answers 0, or -1 when
 * called out of order (start before init, stop when not started).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int initialised, sending;
static char *ssid, *key, *user_info;
static int security;

static char *copy(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *c = chars ? strdup(chars) : NULL;
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return c;
}

static void clear(void) {
    free(ssid);
    free(key);
    free(user_info);
    ssid = key = user_info = NULL;
    sending = 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_ElianNative_InitSmartConnection(JNIEnv *env,
        jobject self, jstring reserved, jint timeout, jint mode) {
    pthread_mutex_lock(&lock);
    clear();
    initialised = 1;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_ElianNative_StartSmartConnection(JNIEnv *env,
        jobject self, jstring jssid, jstring jkey, jstring juser, jbyte type) {
    pthread_mutex_lock(&lock);
    int rc = -1;
    if (initialised && jssid != NULL) {
        clear();
        ssid = copy(env, jssid);
        key = copy(env, jkey);
        user_info = copy(env, juser);
        security = type;
        sending = ssid != NULL;
        rc = sending ? 0 : -1;
    }
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_ElianNative_StopSmartConnection(JNIEnv *env,
        jobject self) {
    pthread_mutex_lock(&lock);
    int rc = sending ? 0 : -1;
    clear();
    initialised = 0;
    pthread_mutex_unlock(&lock);
    return rc;
}
