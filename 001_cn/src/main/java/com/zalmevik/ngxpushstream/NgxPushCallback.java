/*
 * Receives the text of each pushed message, one call per message.
 */
package com.zalmevik.ngxpushstream;

public interface NgxPushCallback 
{
	abstract public void callback(String  msg);
}
