/*
 * Stand-in for libzjxcplayer, the camera-stream player behind
 * com.ixvelor.android.surfingeyes.BaseMediaPlay (a native library of the camera platform, which
 * can't be had), written from the app's calls. It implements the natives the app calls; the
 * pictures are made up (zjxc_file.h), not decoded.
 *
 * VideoStart(StVideoInfo) opens a source and plays it on a thread of its own, which calls back
 * the activity: notify_status(0, width, height) when the picture opens, after a seek or when a
 * recording starts, notify_status(error, 0, 0) when it can't, display(width, height, position s,
 * duration s, bytes so far) for every frame (10 a second; drawFrame then fills the Bitmap with it), and
 * notify_close() when the stream ends or is stopped.
 *   mode 0: a local file: a recording this player wrote, or any other file (see zjxc_file.h); a URL
 *           (other than file:) opens as in mode 2.
 *   mode 2: a URL. http:// is fetched and played like a file; any other URL is a camera stream
 *           that starts after CONNECT_MS and goes on until stopped, live (streamingType 0: position
 *           and duration 0) or a recording (streamingType 1: both the seconds played).
 * VideoPause/VideoPlay hold and go on, VideoSeek jumps to a second (reported SEEK_MS later),
 * VideoStop ends the stream (without waiting for it: notify_close comes CLOSE_MS later).
 * VideoSaveStart(path) records the frames shown until VideoSaveStop into a file that mode 0 plays.
 * audioSwitch(true) gets an AudioTrack from the activity's setup_audio(8000, 1) and writes a
 * made-up 16-bit tone to it with each frame; audioSwitch(false) pauses it.
 * Answers are the PLAYER_ERR_* codes of BaseMediaPlay. A player is an index in mNativePlayer.
 */
#include <jni.h>
#include <errno.h>
#include <math.h>
#include <netdb.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#include "zjxc_file.h"

enum {
    PLAYER_ERR_NONE = 0,
    PLAYER_ERR_FILE_OPEN = 2,
    PLAYER_ALREADY_EXIST = 3,
    PLAYER_ERR_PLAY = 9,
    PLAYER_ERR_PAUSE = 10,
    PLAYER_ERR_SAVE = 11,
    PLAYER_ERR_SAVING = 12,
    PLAYER_ERR_STOPSAVE_NOERROR = 13,
    PLAYER_ERR_SAVE_NOERROR = 14,
    PLAYER_ERR_AUDIOCREATE = 17
};

#define MAX_PLAYERS 16
#define AUDIO_RATE 8000
#define MAX_FETCH (64 * 1024 * 1024)
#define CONNECT_MS 300
#define CLOSE_MS 100
#define SEEK_MS 100

typedef struct {
    int used;
    jobject owner;            /* global ref to the activity */
    pthread_mutex_t lock;
    pthread_cond_t wake;
    pthread_t thread;
    int has_thread, finished, stop, paused, quiet;
    /* the source */
    char *url;                /* to fetch over HTTP in the thread; NULL otherwise */
    int endless, live;
    zjxc_media media;
    int position, seek_to;
    long long bytes;
    uint32_t *pixels;         /* the current frame, media.width x media.height */
    /* recording */
    FILE *save;
    int saved;
    int announce_save;        /* a recording has started: report the picture again */
    /* sound */
    jobject track;            /* global ref to the AudioTrack */
    int audio_on;
    long long samples;
} player;

static JavaVM *vm;
static player players[MAX_PLAYERS];
static pthread_mutex_t table_lock = PTHREAD_MUTEX_INITIALIZER;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    for (int i = 0; i < MAX_PLAYERS; i++) {
        pthread_mutex_init(&players[i].lock, NULL);
        pthread_cond_init(&players[i].wake, NULL);
    }
    return JNI_VERSION_1_6;
}

static jfieldID handle_field(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, cls, "mNativePlayer", "I");
}

/* The player of this activity, made on first use when `create` is set. */
static player *get_player(JNIEnv *env, jobject self, int create) {
    jfieldID field = handle_field(env, self);
    if (field == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    int handle = (*env)->GetIntField(env, self, field);
    player *p = NULL;
    pthread_mutex_lock(&table_lock);
    if (handle > 0 && handle <= MAX_PLAYERS && players[handle - 1].used
            && (*env)->IsSameObject(env, players[handle - 1].owner, self)) {
        p = &players[handle - 1];
    } else if (create) {
        for (int i = 0; i < MAX_PLAYERS; i++) {
            if (!players[i].used) {
                p = &players[i];
                p->used = 1;
                p->owner = (*env)->NewGlobalRef(env, self);
                (*env)->SetIntField(env, self, field, i + 1);
                break;
            }
        }
    }
    pthread_mutex_unlock(&table_lock);
    return p;
}

static void free_source(player *p) {
    free(p->url);
    p->url = NULL;
    free(p->media.frames);
    memset(&p->media, 0, sizeof(p->media));
    free(p->pixels);
    p->pixels = NULL;
}

static void close_save(player *p) {
    if (p->save != NULL) {
        unsigned char count[4];
        zjxc_put32(count, (uint32_t) p->saved);
        fseek(p->save, 24, SEEK_SET);
        fwrite(count, 1, 4, p->save);
        fclose(p->save);
        p->save = NULL;
    }
}

/* Ends the stream thread and waits for it (not when called from that thread's callbacks). */
static void end_thread(player *p, int quiet) {
    pthread_mutex_lock(&p->lock);
    int running = p->has_thread;
    p->stop = 1;
    if (quiet) {
        p->quiet = 1;
    }
    pthread_cond_broadcast(&p->wake);
    pthread_mutex_unlock(&p->lock);
    if (!running) {
        return;
    }
    if (pthread_equal(pthread_self(), p->thread)) {
        pthread_detach(p->thread);
    } else {
        pthread_join(p->thread, NULL);
    }
    pthread_mutex_lock(&p->lock);
    p->has_thread = 0;
    pthread_mutex_unlock(&p->lock);
}

/* Calls a void method of the activity; 0 if it threw (the exception is printed). */
static int call_void(JNIEnv *env, jobject owner, const char *name, const char *sig, ...) {
    jclass cls = (*env)->GetObjectClass(env, owner);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (m == NULL) {
        (*env)->ExceptionDescribe(env);
        return 0;
    }
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, owner, m, args);
    va_end(args);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        return 0;
    }
    return 1;
}

/* GET over HTTP/1.0; the body, or NULL on any failure. */
static unsigned char *http_get(const char *url, size_t *len) {
    const char *hostp = url + strlen("http://");
    const char *pathp = strchr(hostp, '/');
    size_t hostlen = pathp ? (size_t) (pathp - hostp) : strlen(hostp);
    char host[256], port[16] = "80";
    if (hostlen == 0 || hostlen >= sizeof(host)) {
        return NULL;
    }
    memcpy(host, hostp, hostlen);
    host[hostlen] = 0;
    char *colon = strrchr(host, ':');
    if (colon != NULL && strchr(host, ']') == NULL) {
        snprintf(port, sizeof(port), "%s", colon + 1);
        *colon = 0;
    }
    struct addrinfo hints = {0}, *res = NULL;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0) {
        return NULL;
    }
    int fd = -1;
    for (struct addrinfo *a = res; a != NULL && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd >= 0) {
            struct timeval tv = {10, 0};
            setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof(tv));
            setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof(tv));
            if (connect(fd, a->ai_addr, a->ai_addrlen) != 0) {
                close(fd);
                fd = -1;
            }
        }
    }
    freeaddrinfo(res);
    if (fd < 0) {
        return NULL;
    }
    char request[2048];
    int n = snprintf(request, sizeof(request), "GET %s HTTP/1.0\r\nHost: %s\r\nConnection: close\r\n\r\n",
            pathp ? pathp : "/", host);
    if (n <= 0 || n >= (int) sizeof(request) || send(fd, request, n, 0) != n) {
        close(fd);
        return NULL;
    }
    size_t cap = 65536, got = 0;
    unsigned char *buf = malloc(cap + 1);
    ssize_t r;
    while (buf != NULL && (r = recv(fd, buf + got, cap - got, 0)) > 0) {
        got += r;
        if (got == cap) {
            unsigned char *bigger = cap * 2 > MAX_FETCH ? NULL : realloc(buf, cap * 2 + 1);
            if (bigger == NULL) {
                free(buf);
                buf = NULL;
            } else {
                buf = bigger;
                cap *= 2;
            }
        }
    }
    close(fd);
    if (buf == NULL) {
        return NULL;
    }
    buf[got] = 0;
    unsigned char *body = (unsigned char *) strstr((char *) buf, "\r\n\r\n");
    if (got < 12 || memcmp(buf, "HTTP/", 5) != 0 || strncmp((char *) buf + 9, "200", 3) != 0 || body == NULL) {
        free(buf);
        return NULL;
    }
    body += 4;
    *len = got - (body - buf);
    memmove(buf, body, *len);
    return buf;
}

/* With p->lock held: waits ms milliseconds, or less once *until_set is set. */
static void wait_ms(player *p, long ms, int *until_set) {
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    until.tv_sec += ms / 1000;
    until.tv_nsec += (ms % 1000) * 1000000L;
    if (until.tv_nsec >= 1000000000L) {
        until.tv_sec++;
        until.tv_nsec -= 1000000000L;
    }
    while (!*until_set && pthread_cond_timedwait(&p->wake, &p->lock, &until) != ETIMEDOUT) {
    }
}

static void sleep_frame(player *p) {
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    long ns = 1000000000L / (p->media.fps > 0 ? p->media.fps : ZJXC_DEFAULT_FPS);
    until.tv_nsec += ns;
    if (until.tv_nsec >= 1000000000L) {
        until.tv_sec++;
        until.tv_nsec -= 1000000000L;
    }
    while (!p->stop && p->seek_to < 0 && pthread_cond_timedwait(&p->wake, &p->lock, &until) != ETIMEDOUT) {
    }
}

/* Writes one frame's worth of made-up sound: a tone whose pitch follows the seed. */
static void write_audio(JNIEnv *env, player *p, jobject track) {
    int count = AUDIO_RATE / (p->media.fps > 0 ? p->media.fps : ZJXC_DEFAULT_FPS);
    jshortArray pcm = (*env)->NewShortArray(env, count);
    if (pcm == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jshort *samples = (*env)->GetShortArrayElements(env, pcm, NULL);
    double pitch = 200.0 + (p->media.seed % 400);
    for (int i = 0; i < count; i++) {
        samples[i] = (jshort) (2000.0 * sin(2 * M_PI * pitch * (double) (p->samples + i) / AUDIO_RATE));
    }
    (*env)->ReleaseShortArrayElements(env, pcm, samples, 0);
    p->samples += count;
    jclass cls = (*env)->GetObjectClass(env, track);
    jmethodID write = (*env)->GetMethodID(env, cls, "write", "([SII)I");
    if (write != NULL) {
        (*env)->CallIntMethod(env, track, write, pcm, 0, count);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, pcm);
}

static void *stream_main(void *arg) {
    player *p = arg;
    JNIEnv *env;
    JavaVMAttachArgs attach = {JNI_VERSION_1_6, "zjxcplayer", NULL};
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, &attach) != JNI_OK) {
        return NULL;
    }
    jobject owner = p->owner;
    int alive = 1;
    if (p->endless) {
        /* A camera stream takes a moment to connect before its first picture. */
        pthread_mutex_lock(&p->lock);
        wait_ms(p, CONNECT_MS, &p->stop);
        pthread_mutex_unlock(&p->lock);
    }
    if (p->url != NULL) {
        size_t len = 0;
        zjxc_media fetched = {0};
        unsigned char *data = http_get(p->url, &len);
        int rc = data == NULL ? -1 : zjxc_parse(data, len, &fetched);
        free(data);
        pthread_mutex_lock(&p->lock);
        if (rc == 0) {
            p->media = fetched;
        }
        pthread_mutex_unlock(&p->lock);
        if (rc != 0) {
            free(fetched.frames);
            alive = call_void(env, owner, "notify_status", "(III)V", PLAYER_ERR_FILE_OPEN, 0, 0);
            pthread_mutex_lock(&p->lock);
            p->stop = 1;
            pthread_mutex_unlock(&p->lock);
        }
    }
    pthread_mutex_lock(&p->lock);
    if (!p->stop) {
        p->pixels = malloc((size_t) p->media.width * p->media.height * sizeof(uint32_t));
        if (p->pixels == NULL) {
            p->stop = 1;
        }
    }
    int w = p->media.width, h = p->media.height;
    int announce = !p->stop;
    pthread_mutex_unlock(&p->lock);
    while (alive) {
        if (announce) {
            alive = call_void(env, owner, "notify_status", "(III)V", 0, w, h);
            announce = 0;
        }
        pthread_mutex_lock(&p->lock);
        while (p->paused && !p->stop && p->seek_to < 0) {
            pthread_cond_wait(&p->wake, &p->lock);
        }
        if (p->stop) {
            pthread_mutex_unlock(&p->lock);
            break;
        }
        if (p->seek_to >= 0) {
            p->position = p->endless || p->seek_to < p->media.frame_count ? p->seek_to : p->media.frame_count - 1;
            p->seek_to = -1;
            announce = 1;
            /* Finding the picture at the new position takes a moment. */
            wait_ms(p, SEEK_MS, &p->stop);
            pthread_mutex_unlock(&p->lock);
            continue;
        }
        if (p->announce_save) {
            p->announce_save = 0;
            announce = 1;
            pthread_mutex_unlock(&p->lock);
            continue;
        }
        if (!p->endless && p->position >= p->media.frame_count) {
            pthread_mutex_unlock(&p->lock);
            break;
        }
        uint32_t index = zjxc_frame_index(&p->media, p->position);
        zjxc_make_frame(p->media.seed, index, w, h, p->pixels);
        p->bytes += p->endless ? (long long) w * h / 20 : ZJXC_FOREIGN_RATE / p->media.fps;
        if (p->save != NULL) {
            unsigned char word[4];
            zjxc_put32(word, index);
            if (fwrite(word, 1, 4, p->save) == 4) {
                p->saved++;
            }
        }
        float fps = (float) p->media.fps;
        float pos = p->live ? 0 : p->position / fps;
        float dur = p->live ? 0 : p->endless ? pos : p->media.frame_count / fps;
        jint bytes = (jint) p->bytes;
        jobject track = p->audio_on && p->track != NULL ? (*env)->NewLocalRef(env, p->track) : NULL;
        p->position++;
        pthread_mutex_unlock(&p->lock);

        if (track != NULL) {
            write_audio(env, p, track);
            (*env)->DeleteLocalRef(env, track);
        }
        alive = call_void(env, owner, "display", "(IIFFI)V", w, h, pos, dur, bytes);

        pthread_mutex_lock(&p->lock);
        sleep_frame(p);
        pthread_mutex_unlock(&p->lock);
    }
    pthread_mutex_lock(&p->lock);
    int quiet = p->quiet;
    p->finished = 1;
    if (p->stop && !quiet) {
        /* Stopped by VideoStop: the stream reports its close once the connection is down,
           unless a new start or PlayerDestroy makes it quiet first. */
        wait_ms(p, CLOSE_MS, &p->quiet);
        quiet = p->quiet;
    }
    pthread_mutex_unlock(&p->lock);
    if (alive && !quiet) {
        call_void(env, owner, "notify_close", "()V");
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_PlayerInit(JNIEnv *env, jobject self) {
    return get_player(env, self, 1) != NULL ? PLAYER_ERR_NONE : 1;
}

static char *string_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jstring s = (*env)->GetObjectField(env, obj, f);
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = chars ? strdup(chars) : NULL;
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return copy;
}

static int int_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, cls, name, "I");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetIntField(env, obj, f);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoStart(JNIEnv *env, jobject self,
        jobject info) {
    player *p = get_player(env, self, 1);
    if (p == NULL) {
        return 1;
    }
    pthread_mutex_lock(&p->lock);
    int running = p->has_thread && !p->finished;
    pthread_mutex_unlock(&p->lock);
    if (running) {
        return PLAYER_ALREADY_EXIST;
    }
    end_thread(p, 1);
    if (info == NULL) {
        return PLAYER_ERR_FILE_OPEN;
    }
    char *name = string_field(env, info, "filename");
    int mode = int_field(env, info, "mode");
    int streaming = int_field(env, info, "streamingType");
    if (name == NULL || name[0] == 0) {
        free(name);
        return PLAYER_ERR_FILE_OPEN;
    }
    pthread_mutex_lock(&p->lock);
    free_source(p);
    p->endless = 0;
    p->live = 0;
    int rc = PLAYER_ERR_NONE;
    /* A URL given in mode 0 (the local player handed a cloud file's address) opens as in mode 2. */
    int url = strstr(name, "://") != NULL && strncmp(name, "file:", 5) != 0;
    if (mode == 0 && !url) {
        const char *path = strncmp(name, "file:", 5) == 0 ? name + 5 : name;
        if (zjxc_open_file(path, &p->media) != 0) {
            rc = PLAYER_ERR_FILE_OPEN;
        }
    } else if (strncmp(name, "http://", 7) == 0) {
        p->url = strdup(name);
    } else if (strstr(name, "://") != NULL) {
        p->endless = 1;
        p->live = streaming == 0;
        p->media.width = ZJXC_DEFAULT_WIDTH;
        p->media.height = ZJXC_DEFAULT_HEIGHT;
        p->media.fps = ZJXC_DEFAULT_FPS;
        p->media.seed = zjxc_hash((const unsigned char *) name, strlen(name));
    } else {
        rc = PLAYER_ERR_FILE_OPEN;
    }
    free(name);
    if (rc == PLAYER_ERR_NONE) {
        p->stop = p->paused = p->quiet = p->finished = 0;
        p->position = 0;
        p->seek_to = -1;
        p->bytes = 0;
        p->has_thread = pthread_create(&p->thread, NULL, stream_main, p) == 0;
        if (!p->has_thread) {
            rc = PLAYER_ERR_PLAY;
        }
    }
    pthread_mutex_unlock(&p->lock);
    return rc;
}

static jint set_paused(JNIEnv *env, jobject self, int paused, int error) {
    player *p = get_player(env, self, 0);
    if (p == NULL) {
        return error;
    }
    pthread_mutex_lock(&p->lock);
    int ok = p->has_thread && !p->finished;
    if (ok) {
        p->paused = paused;
        pthread_cond_broadcast(&p->wake);
    }
    pthread_mutex_unlock(&p->lock);
    return ok ? PLAYER_ERR_NONE : error;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoPause(JNIEnv *env, jobject self) {
    return set_paused(env, self, 1, PLAYER_ERR_PAUSE);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoPlay(JNIEnv *env, jobject self) {
    return set_paused(env, self, 0, PLAYER_ERR_PLAY);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoSeek(JNIEnv *env, jobject self,
        jfloat seconds) {
    player *p = get_player(env, self, 0);
    if (p == NULL) {
        return PLAYER_ERR_PLAY;
    }
    pthread_mutex_lock(&p->lock);
    int ok = p->has_thread && !p->finished && !p->live;
    if (ok) {
        int fps = p->media.fps > 0 ? p->media.fps : ZJXC_DEFAULT_FPS;
        p->seek_to = seconds > 0 ? (int) (seconds * fps) : 0;
        pthread_cond_broadcast(&p->wake);
    }
    pthread_mutex_unlock(&p->lock);
    return ok ? PLAYER_ERR_NONE : PLAYER_ERR_PLAY;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoStop(JNIEnv *env, jobject self) {
    player *p = get_player(env, self, 0);
    if (p != NULL) {
        /* Like a network player, this only asks the stream to end; notify_close follows. */
        pthread_mutex_lock(&p->lock);
        p->stop = 1;
        pthread_cond_broadcast(&p->wake);
        close_save(p);
        pthread_mutex_unlock(&p->lock);
    }
    return PLAYER_ERR_NONE;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoSaveStart(JNIEnv *env, jobject self,
        jstring path) {
    player *p = get_player(env, self, 0);
    if (p == NULL || path == NULL) {
        return PLAYER_ERR_SAVE;
    }
    pthread_mutex_lock(&p->lock);
    int rc = PLAYER_ERR_SAVE;
    if (p->save != NULL) {
        rc = PLAYER_ERR_SAVING;
    } else if (p->has_thread && !p->finished && p->pixels != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
        p->save = chars ? fopen(chars, "wb") : NULL;
        if (chars) {
            (*env)->ReleaseStringUTFChars(env, path, chars);
        }
        unsigned char head[ZJXC_HEADER_WORDS * 4];
        memcpy(head, "ZJXC", 4);
        zjxc_put32(head + 4, 1);
        zjxc_put32(head + 8, p->media.width);
        zjxc_put32(head + 12, p->media.height);
        zjxc_put32(head + 16, p->media.fps);
        zjxc_put32(head + 20, p->media.seed);
        zjxc_put32(head + 24, 0);
        if (p->save != NULL && fwrite(head, 1, sizeof(head), p->save) == sizeof(head)) {
            p->saved = 0;
            p->announce_save = 1;
            rc = PLAYER_ERR_SAVE_NOERROR;
        } else if (p->save != NULL) {
            fclose(p->save);
            p->save = NULL;
        }
    }
    pthread_mutex_unlock(&p->lock);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_VideoSaveStop(JNIEnv *env, jobject self) {
    player *p = get_player(env, self, 0);
    if (p == NULL) {
        return PLAYER_ERR_SAVE;
    }
    pthread_mutex_lock(&p->lock);
    int rc = p->save != NULL ? PLAYER_ERR_STOPSAVE_NOERROR : PLAYER_ERR_SAVE;
    close_save(p);
    pthread_mutex_unlock(&p->lock);
    return rc;
}

/* Fills the Bitmap with the current frame, scaled to its size, through Bitmap.setPixels. */
JNIEXPORT void JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_drawFrame(JNIEnv *env, jobject self,
        jobject bitmap) {
    player *p = get_player(env, self, 0);
    if (p == NULL || bitmap == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    if (getWidth == NULL || getHeight == NULL || setPixels == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    int bw = (*env)->CallIntMethod(env, bitmap, getWidth);
    int bh = (*env)->CallIntMethod(env, bitmap, getHeight);
    if ((*env)->ExceptionCheck(env) || bw <= 0 || bh <= 0) {
        (*env)->ExceptionClear(env);
        return;
    }
    jintArray array = (*env)->NewIntArray(env, bw * bh);
    if (array == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jint *out = (*env)->GetIntArrayElements(env, array, NULL);
    pthread_mutex_lock(&p->lock);
    int ok = p->pixels != NULL;
    if (ok) {
        int fw = p->media.width, fh = p->media.height;
        for (int y = 0; y < bh; y++) {
            const uint32_t *row = p->pixels + (size_t) (y * fh / bh) * fw;
            for (int x = 0; x < bw; x++) {
                out[(size_t) y * bw + x] = (jint) row[x * fw / bw];
            }
        }
    }
    pthread_mutex_unlock(&p->lock);
    (*env)->ReleaseIntArrayElements(env, array, out, 0);
    if (ok) {
        (*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, bw, 0, 0, bw, bh);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
        }
    }
    (*env)->DeleteLocalRef(env, array);
}

static void call_track(JNIEnv *env, jobject track, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, track);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "()V");
    if (m != NULL) {
        (*env)->CallVoidMethod(env, track, m);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_audioSwitch(JNIEnv *env, jobject self,
        jboolean on) {
    player *p = get_player(env, self, 1);
    if (p == NULL) {
        return PLAYER_ERR_AUDIOCREATE;
    }
    pthread_mutex_lock(&p->lock);
    jobject track = p->track;
    pthread_mutex_unlock(&p->lock);
    if (on && track == NULL) {
        jclass cls = (*env)->GetObjectClass(env, self);
        jmethodID setup = (*env)->GetMethodID(env, cls, "setup_audio", "(II)Landroid/media/AudioTrack;");
        jobject made = setup != NULL ? (*env)->CallObjectMethod(env, self, setup, AUDIO_RATE, 1) : NULL;
        if ((*env)->ExceptionCheck(env) || made == NULL) {
            (*env)->ExceptionClear(env);
            return PLAYER_ERR_AUDIOCREATE;
        }
        track = (*env)->NewGlobalRef(env, made);
        pthread_mutex_lock(&p->lock);
        p->track = track;
        pthread_mutex_unlock(&p->lock);
    }
    if (track != NULL) {
        call_track(env, track, on ? "play" : "pause");
    }
    pthread_mutex_lock(&p->lock);
    p->audio_on = on ? 1 : 0;
    pthread_mutex_unlock(&p->lock);
    return PLAYER_ERR_NONE;
}

JNIEXPORT jint JNICALL Java_com_ixvelor_android_surfingeyes_BaseMediaPlay_PlayerDestroy(JNIEnv *env, jobject self) {
    player *p = get_player(env, self, 0);
    if (p == NULL) {
        return PLAYER_ERR_NONE;
    }
    end_thread(p, 1);
    pthread_mutex_lock(&p->lock);
    close_save(p);
    free_source(p);
    if (p->track != NULL) {
        call_track(env, p->track, "stop");
        call_track(env, p->track, "release");
        (*env)->DeleteGlobalRef(env, p->track);
        p->track = NULL;
    }
    p->audio_on = 0;
    pthread_mutex_unlock(&p->lock);
    pthread_mutex_lock(&table_lock);
    (*env)->DeleteGlobalRef(env, p->owner);
    p->owner = NULL;
    p->used = 0;
    pthread_mutex_unlock(&table_lock);
    jfieldID field = handle_field(env, self);
    if (field != NULL) {
        (*env)->SetIntField(env, self, field, 0);
    } else {
        (*env)->ExceptionClear(env);
    }
    return PLAYER_ERR_NONE;
}
