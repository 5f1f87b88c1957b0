/* Stand-in for Google's flexbox-layout library (com.google.android.flexbox), whose only builds
 * on Maven Central are for AndroidX: how FlexboxLayoutManager places an item across its line. */
package com.google.android.flexbox;

public @interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
