/*
 * An empty class with no fields or methods.
 */
package com.alrebex.dahua.manager;

public class DHHelper {
}
