/*
 * Stand-in for liblectekrtsp, the RTSP player library behind
 * com.quavivex.android.play.BasePlayerActivity (a native library of the camera platform, which
 * can't be had), written from the app's calls: only the "no-play" calls that the media library
 * uses to check a video file are here. Paths come as "file:" + path.
 *   nativeNoplayInit / nativeNoplayRelease  open and close the no-play session (0);
 *   nativeDuration(index, file)   whole seconds of the video, or -1 if it can't be read;
 *   nativeGrabImage(index, file, image)  writes the video's first frame to `image` as a BMP
 *                                 picture (0), or -1.
 * Videos are read as the player stand-in reads them (zjxc_file.h): its own recordings, or any
 * other file by size.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#include "zjxc_file.h"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int sessions;

/* The path of a "file:" URL as a new string, or NULL. */
static char *file_path(JNIEnv *env, jstring url) {
    if (url == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    if (chars == NULL) {
        return NULL;
    }
    char *path = strncmp(chars, "file:", 5) == 0 ? strdup(chars + 5) : NULL;
    (*env)->ReleaseStringUTFChars(env, url, chars);
    return path;
}

static int open_session(void) {
    pthread_mutex_lock(&lock);
    int open = sessions > 0;
    pthread_mutex_unlock(&lock);
    return open;
}

JNIEXPORT jint JNICALL Java_com_quavivex_android_play_BasePlayerActivity_nativeNoplayInit(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    sessions++;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_quavivex_android_play_BasePlayerActivity_nativeNoplayRelease(JNIEnv *env,
        jclass cls) {
    pthread_mutex_lock(&lock);
    int rc = sessions > 0 ? 0 : -1;
    if (sessions > 0) {
        sessions--;
    }
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_quavivex_android_play_BasePlayerActivity_nativeDuration(JNIEnv *env, jclass cls,
        jint index, jstring url) {
    char *path = open_session() ? file_path(env, url) : NULL;
    zjxc_media media;
    int rc = path != NULL && zjxc_open_file(path, &media) == 0 ? media.frame_count / media.fps : -1;
    if (path != NULL && rc >= 0) {
        free(media.frames);
    }
    free(path);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_quavivex_android_play_BasePlayerActivity_nativeGrabImage(JNIEnv *env, jclass cls,
        jint index, jstring url, jstring image) {
    char *path = open_session() ? file_path(env, url) : NULL;
    char *out = file_path(env, image);
    int rc = -1;
    zjxc_media media;
    if (path != NULL && out != NULL && zjxc_open_file(path, &media) == 0) {
        uint32_t *pixels = malloc((size_t) media.width * media.height * sizeof(uint32_t));
        if (pixels != NULL) {
            zjxc_make_frame(media.seed, zjxc_frame_index(&media, 0), media.width, media.height, pixels);
            rc = zjxc_write_bmp(out, pixels, media.width, media.height);
            free(pixels);
        }
        free(media.frames);
    }
    free(path);
    free(out);
    return rc;
}
