package com.alrebex.iot.msgpush;

/**
 * What a third-party push channel hands on for a notification: its title, text and extras
 * (the same JSON as a JPush notification's extras).
 */
public class JPushThirdContent {
    public String title;
    public String content;
    public String extras;
}
