/*
 * Stand-in for the card recognizer's native library libnative-lib, which can't be had: the
 * sharpness measure that DioCreditCardView reads while the camera focuses
 * (com.cylazo.recognizer.creditcard.util.Utils.getBlurValue), the variance of the Laplacian of
 * the grey image. The build compiles it with the machine's gcc (pom.xml, target/native).
 */
#include <jni.h>

JNIEXPORT jdouble JNICALL
Java_com_cylazo_recognizer_creditcard_util_Utils_getBlurValue(JNIEnv *env, jclass type, jbyteArray data, jint width, jint height) {
    if (width < 3 || height < 3) {
        return 0;
    }
    jbyte *grey = (*env)->GetByteArrayElements(env, data, NULL);
    double sum = 0, sumSquares = 0;
    long count = 0;
    for (int y = 1; y < height - 1; y++) {
        for (int x = 1; x < width - 1; x++) {
            int at = y * width + x;
            double laplacian = 4 * (grey[at] & 0xff) - (grey[at - 1] & 0xff) - (grey[at + 1] & 0xff)
                    - (grey[at - width] & 0xff) - (grey[at + width] & 0xff);
            sum += laplacian;
            sumSquares += laplacian * laplacian;
            count++;
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, grey, JNI_ABORT);
    double mean = sum / count;
    return sumSquares / count - mean * mean;
}
