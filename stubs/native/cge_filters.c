/* Stand-in for libcge_filters, the native image-filter renderer that libcge_jni links against: no renderer here, so it holds nothing; CGEEngine loads it before cge_jni. */
#include <jni.h>
