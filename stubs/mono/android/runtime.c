/*
 * Stand-in for the Mono for Android runtime's native binding, which can't be had here: one
 * trampoline for each shape of native method that the peers declare. Each boxes its arguments,
 * hands them with the peer to Runtime.dispatch and unboxes what comes back.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

static jclass runtime, object_class, integer_class, boolean_class, number_class;
static jmethodID dispatch, integer_value_of, boolean_value, int_value, long_value;

/* params has a letter for each argument: I for an int, L for an object. */
static jobject call(JNIEnv *env, jobject self, const char *params, ...)
{
    va_list ap;
    jsize count = (jsize) strlen(params);
    jobjectArray args = (*env)->NewObjectArray(env, count, object_class, NULL);
    if (args == NULL) {
        return NULL;
    }
    va_start(ap, params);
    for (jsize i = 0; i < count; i++) {
        jobject arg = params[i] == 'I'
                ? (*env)->CallStaticObjectMethod(env, integer_class, integer_value_of, va_arg(ap, jint))
                : va_arg(ap, jobject);
        (*env)->SetObjectArrayElement(env, args, i, arg);
    }
    va_end(ap);
    return (*env)->CallStaticObjectMethod(env, runtime, dispatch, self, args);
}

static void l_v(JNIEnv *env, jobject self, jobject a)
{
    call(env, self, "L", a);
}

static void ll_v(JNIEnv *env, jobject self, jobject a, jobject b)
{
    call(env, self, "LL", a, b);
}

static void lll_v(JNIEnv *env, jobject self, jobject a, jobject b, jobject c)
{
    call(env, self, "LLL", a, b, c);
}

static void iil_v(JNIEnv *env, jobject self, jint a, jint b, jobject c)
{
    call(env, self, "IIL", a, b, c);
}

static jobject i_l(JNIEnv *env, jobject self, jint a)
{
    return call(env, self, "I", a);
}

static jobject ill_l(JNIEnv *env, jobject self, jint a, jobject b, jobject c)
{
    return call(env, self, "ILL", a, b, c);
}

/* A null result (an exception is pending, or the managed side gave none) unboxes to zero. */
static jboolean ll_z(JNIEnv *env, jobject self, jobject a, jobject b)
{
    jobject result = call(env, self, "LL", a, b);
    return result == NULL ? JNI_FALSE : (*env)->CallBooleanMethod(env, result, boolean_value);
}

static jint v_i(JNIEnv *env, jobject self)
{
    jobject result = call(env, self, "");
    return result == NULL ? 0 : (*env)->CallIntMethod(env, result, int_value);
}

static jlong i_j(JNIEnv *env, jobject self, jint a)
{
    jobject result = call(env, self, "I", a);
    return result == NULL ? 0 : (*env)->CallLongMethod(env, result, long_value);
}

static const struct {
    const char *shape;
    void *trampoline;
} trampolines[] = {
    {"(L)V", l_v}, {"(LL)V", ll_v}, {"(LLL)V", lll_v}, {"(IIL)V", iil_v}, {"(I)L", i_l},
    {"(ILL)L", ill_l}, {"(LL)Z", ll_z}, {"()I", v_i}, {"(I)J", i_j},
};

static jclass global_class(JNIEnv *env, const char *name)
{
    return (jclass) (*env)->NewGlobalRef(env, (*env)->FindClass(env, name));
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime_class, jclass peer,
        jstring name, jstring signature, jstring shape)
{
    if (runtime == NULL) {
        object_class = global_class(env, "java/lang/Object");
        integer_class = global_class(env, "java/lang/Integer");
        boolean_class = global_class(env, "java/lang/Boolean");
        number_class = global_class(env, "java/lang/Number");
        dispatch = (*env)->GetStaticMethodID(env, runtime_class, "dispatch",
                "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
        integer_value_of = (*env)->GetStaticMethodID(env, integer_class, "valueOf", "(I)Ljava/lang/Integer;");
        boolean_value = (*env)->GetMethodID(env, boolean_class, "booleanValue", "()Z");
        int_value = (*env)->GetMethodID(env, number_class, "intValue", "()I");
        long_value = (*env)->GetMethodID(env, number_class, "longValue", "()J");
        runtime = (jclass) (*env)->NewGlobalRef(env, runtime_class);
    }
    const char *shape_chars = (*env)->GetStringUTFChars(env, shape, NULL);
    void *trampoline = NULL;
    for (size_t i = 0; i < sizeof trampolines / sizeof trampolines[0]; i++) {
        if (strcmp(trampolines[i].shape, shape_chars) == 0) {
            trampoline = trampolines[i].trampoline;
        }
    }
    (*env)->ReleaseStringUTFChars(env, shape, shape_chars);
    if (trampoline == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/UnsupportedOperationException"),
                "no trampoline for this shape of native method");
        return;
    }
    const char *name_chars = (*env)->GetStringUTFChars(env, name, NULL);
    const char *signature_chars = (*env)->GetStringUTFChars(env, signature, NULL);
    JNINativeMethod method = {(char *) name_chars, (char *) signature_chars, trampoline};
    /* Throws NoSuchMethodError where no native method has that name and signature. */
    (*env)->RegisterNatives(env, peer, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, name_chars);
    (*env)->ReleaseStringUTFChars(env, signature, signature_chars);
}
