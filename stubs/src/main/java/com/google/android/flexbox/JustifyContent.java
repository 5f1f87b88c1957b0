/* Stand-in for Google's flexbox-layout library (com.google.android.flexbox), whose only builds
 * on Maven Central are for AndroidX: how FlexboxLayoutManager spreads the items along a line. */
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int SPACE_BETWEEN = 3;
    int SPACE_AROUND = 4;
}
