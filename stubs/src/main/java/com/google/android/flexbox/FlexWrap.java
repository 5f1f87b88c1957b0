/* Stand-in for Google's flexbox-layout library (com.google.android.flexbox), whose only builds
 * on Maven Central are for AndroidX: the wrap modes of FlexboxLayoutManager. */
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
