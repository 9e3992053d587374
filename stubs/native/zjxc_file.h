/*
 * Shared by the stand-ins of libzjxcplayer and liblectekrtsp (see zjxcplayer.c): the made-up
 * frames both draw, and the file format of the recordings the player writes.
 *
 * A frame is a picture made from a 32-bit seed (one per camera, file or URL) and a frame index:
 * colour bars tinted by the seed, a white band that moves down with the index, and the index in
 * binary as a row of squares. Since a frame follows from (seed, index), a recording stores only
 * those numbers, little-endian 32-bit words:
 *   "ZJXC", version 1, width, height, frames per second, seed, frame count, then one frame index
 *   per recorded frame.
 * A frame count of 0 (a recording cut off before VideoSaveStop) is read from the file size.
 * Any other file is taken as a stream of ZJXC_FOREIGN_RATE bytes a second at the default size,
 * seeded from its first bytes.
 */
#ifndef ZJXC_FILE_H
#define ZJXC_FILE_H

#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define ZJXC_HEADER_WORDS 7
#define ZJXC_DEFAULT_WIDTH 640
#define ZJXC_DEFAULT_HEIGHT 360
#define ZJXC_DEFAULT_FPS 10
#define ZJXC_FOREIGN_RATE 16000

typedef struct {
    int width, height, fps;
    uint32_t seed;
    int frame_count;
    uint32_t *frames; /* frame index of each frame; NULL means frame i is index i */
} zjxc_media;

static inline uint32_t zjxc_hash(const unsigned char *data, size_t len) {
    uint32_t h = 2166136261u;
    for (size_t i = 0; i < len; i++) {
        h = (h ^ data[i]) * 16777619u;
    }
    return h;
}

static inline void zjxc_put32(unsigned char *p, uint32_t v) {
    p[0] = v & 0xff; p[1] = (v >> 8) & 0xff; p[2] = (v >> 16) & 0xff; p[3] = (v >> 24) & 0xff;
}

static inline uint32_t zjxc_get32(const unsigned char *p) {
    return p[0] | (p[1] << 8) | (p[2] << 16) | ((uint32_t) p[3] << 24);
}

/* Reads media from the bytes of a file; 0 on success, -1 when there is nothing to play. */
static inline int zjxc_parse(const unsigned char *data, size_t len, zjxc_media *m) {
    memset(m, 0, sizeof(*m));
    if (len == 0) {
        return -1;
    }
    if (len >= ZJXC_HEADER_WORDS * 4 && memcmp(data, "ZJXC", 4) == 0) {
        m->width = zjxc_get32(data + 8);
        m->height = zjxc_get32(data + 12);
        m->fps = zjxc_get32(data + 16);
        m->seed = zjxc_get32(data + 20);
        size_t stored = (len - ZJXC_HEADER_WORDS * 4) / 4;
        size_t count = zjxc_get32(data + 24);
        if (count == 0 || count > stored) {
            count = stored;
        }
        if (m->width <= 0 || m->height <= 0 || m->width > 4096 || m->height > 4096 || m->fps <= 0 || count == 0) {
            return -1;
        }
        m->frame_count = (int) count;
        m->frames = malloc(count * sizeof(uint32_t));
        if (m->frames == NULL) {
            return -1;
        }
        for (size_t i = 0; i < count; i++) {
            m->frames[i] = zjxc_get32(data + ZJXC_HEADER_WORDS * 4 + i * 4);
        }
        return 0;
    }
    m->width = ZJXC_DEFAULT_WIDTH;
    m->height = ZJXC_DEFAULT_HEIGHT;
    m->fps = ZJXC_DEFAULT_FPS;
    m->seed = zjxc_hash(data, len < 4096 ? len : 4096);
    long long count = (long long) len * ZJXC_DEFAULT_FPS / ZJXC_FOREIGN_RATE;
    m->frame_count = count < ZJXC_DEFAULT_FPS ? ZJXC_DEFAULT_FPS : (int) count;
    return 0;
}

/* Reads a whole file; NULL when it can't be read. */
static inline unsigned char *zjxc_read_file(const char *path, size_t *len) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return NULL;
    }
    size_t cap = 65536, n = 0;
    unsigned char *buf = malloc(cap);
    size_t got;
    while (buf != NULL && (got = fread(buf + n, 1, cap - n, f)) > 0) {
        n += got;
        if (n == cap) {
            unsigned char *bigger = realloc(buf, cap * 2);
            if (bigger == NULL) {
                free(buf);
                buf = NULL;
            } else {
                buf = bigger;
                cap *= 2;
            }
        }
    }
    fclose(f);
    *len = n;
    return buf;
}

static inline int zjxc_open_file(const char *path, zjxc_media *m) {
    size_t len = 0;
    unsigned char *data = zjxc_read_file(path, &len);
    if (data == NULL) {
        return -1;
    }
    int rc = zjxc_parse(data, len, m);
    free(data);
    return rc;
}

static inline uint32_t zjxc_frame_index(const zjxc_media *m, int position) {
    return m->frames != NULL ? m->frames[position] : (uint32_t) position;
}

/* Draws frame `index` of the stream seeded `seed` as ARGB pixels. */
static inline void zjxc_make_frame(uint32_t seed, uint32_t index, int w, int h, uint32_t *argb) {
    static const uint32_t bars[8] = {0xC0C0C0, 0xC0C000, 0x00C0C0, 0x00C000, 0xC000C0, 0xC00000, 0x0000C0, 0x101010};
    uint32_t tint = seed & 0x3F3F3F;
    int band = h > 0 ? (int) ((index * 4) % (uint32_t) h) : 0;
    int square = h / 24 > 2 ? h / 24 : 2;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            uint32_t rgb = bars[(x * 8) / w] ^ tint;
            if (y >= band && y < band + h / 30 + 1) {
                rgb = 0xFFFFFF;
            }
            if (y >= square && y < 2 * square && x >= square && x < 33 * square) {
                int bit = 31 - (x - square) / square;
                rgb = ((index >> bit) & 1) ? 0xFFFFFF : 0x000000;
            }
            argb[(size_t) y * w + x] = 0xFF000000u | rgb;
        }
    }
}

/* Writes the frame as a 24-bit BMP file; 0 on success. */
static inline int zjxc_write_bmp(const char *path, const uint32_t *argb, int w, int h) {
    FILE *f = fopen(path, "wb");
    if (f == NULL) {
        return -1;
    }
    int row = (w * 3 + 3) & ~3;
    unsigned char head[54] = {'B', 'M'};
    zjxc_put32(head + 2, 54 + row * h);
    zjxc_put32(head + 10, 54);
    zjxc_put32(head + 14, 40);
    zjxc_put32(head + 18, w);
    zjxc_put32(head + 22, h);
    head[26] = 1;
    head[28] = 24;
    zjxc_put32(head + 34, row * h);
    int ok = fwrite(head, 1, sizeof(head), f) == sizeof(head);
    unsigned char *line = calloc(row, 1);
    for (int y = h - 1; ok && line != NULL && y >= 0; y--) {
        for (int x = 0; x < w; x++) {
            uint32_t p = argb[(size_t) y * w + x];
            line[x * 3] = p & 0xff;
            line[x * 3 + 1] = (p >> 8) & 0xff;
            line[x * 3 + 2] = (p >> 16) & 0xff;
        }
        ok = fwrite(line, 1, row, f) == (size_t) row;
    }
    free(line);
    if (fclose(f) != 0 || line == NULL) {
        ok = 0;
    }
    return ok ? 0 : -1;
}

#endif
