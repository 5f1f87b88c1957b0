/*
 * Has no fields, so only its type carries meaning to whoever receives it.
 */
package com.alrebex.panel.event;

public class BoardConfigSuccessEvent{
}
