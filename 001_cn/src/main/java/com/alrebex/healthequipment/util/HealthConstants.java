/*
 * Shared constants: three ordered level codes 0 to 2, a page size of 50, and a fixed string.
 */
package com.alrebex.healthequipment.util;

public class HealthConstants {
    public static final int LOW = 0;
    public static final int NORMAL = 1;
    public static final int HIGH = 2;
    public static final int ONE_PAGE_NUM = 50;
    public static final String SPECIAL_NUMBER = "5";
}
