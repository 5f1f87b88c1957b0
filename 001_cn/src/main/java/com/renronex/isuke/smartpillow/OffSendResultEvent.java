/*
 * Carries one result string in a public field that callers may reassign.
 */
package com.renronex.isuke.smartpillow;

public class OffSendResultEvent {

    public String result;

    public OffSendResultEvent(String result) {
        this.result = result;
    }
}
