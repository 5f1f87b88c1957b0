/*
 * Receives each text payload from a push-stream connection so it can be parsed.
 */
package com.zalmevik.ngxpushstream;

public interface  NgxMessageParser {

	void  onTextMessage(String message);
	
}
