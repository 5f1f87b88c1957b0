/*
 * Declares three constants, UNDEFINE, FROM_HOME and FROM_PACKAGE, with nothing else.
 */
package com.alrebex.iot.widget;

public enum FromType {UNDEFINE,FROM_HOME,FROM_PACKAGE }
