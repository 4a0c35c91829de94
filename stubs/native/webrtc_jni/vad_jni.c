/*
 * Stands for libwebrtc_jni, the native side of com.galtero.speechlibrary.Vad (WebRTC's voice
 * activity detector), which is not served. A small energy detector with the same JNI surface:
 * start(sampleRate) takes the rates WebRTC VAD takes (8, 16, 32, 48 kHz) and returns 0, else -1;
 * feed(frame, n) returns 1 when the frame holds voice, 0 when it is silent, -1 on a bad frame;
 * stop() returns 0. A frame is voice when its RMS level stands clearly above a slowly tracked
 * noise floor and above an absolute threshold.
 * Built by the pom (gcc -shared) into target/native/libwebrtc_jni.so.
 */
#include <jni.h>
#include <math.h>

static int started = 0;
static double noise_floor = 0.0;

#define MIN_VOICE_RMS 300.0
#define FLOOR_RATIO 3.0

JNIEXPORT jint JNICALL Java_com_galtero_speechlibrary_Vad_start(JNIEnv *env, jobject self, jint rate) {
    if (rate != 8000 && rate != 16000 && rate != 32000 && rate != 48000) {
        return -1;
    }
    started = 1;
    noise_floor = 0.0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_galtero_speechlibrary_Vad_stop(JNIEnv *env, jobject self) {
    started = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_galtero_speechlibrary_Vad_feed(JNIEnv *env, jobject self, jshortArray data, jint count) {
    if (!started || data == NULL || count <= 0 || count > (*env)->GetArrayLength(env, data)) {
        return -1;
    }
    jshort *samples = (*env)->GetShortArrayElements(env, data, NULL);
    double sum = 0.0;
    for (jint i = 0; i < count; i++) {
        sum += (double) samples[i] * samples[i];
    }
    (*env)->ReleaseShortArrayElements(env, data, samples, JNI_ABORT);
    double rms = sqrt(sum / count);

    int voice = rms >= MIN_VOICE_RMS && rms >= FLOOR_RATIO * noise_floor;
    /* the floor follows quiet frames quickly and rises only slowly under loud ones, so steady
       noise stops counting as voice after a few seconds */
    noise_floor = voice ? 0.995 * noise_floor + 0.005 * rms : 0.9 * noise_floor + 0.1 * rms;
    return voice ? 1 : 0;
}
