/*
 * Integer codes for scan outcomes, running from -1 for an invalid code up to 5; the bind scanner
 * sends 1, 2, 4 and 5 to the authorization page.
 */
package cn.alrebex.it.phone.visibleconversation.constant;

public class VisibleConversationTypeConstant {
    public final static int TYPE_INVALID_QRCODE = -1;
    public final static int TYPE_INVALID_UI_TYPE = 0;
    public final static int TYPE_UNBIND_SAME_UNBIND = 1;
    public final static int TYPE_UNBIND_SAME_BIND = 2;
    public final static int TYPE_BIND_SAME_BIND = 3;
    public final static int TYPE_BIND_OTHER_BIND_SAME_BIND = 4;
    public final static int TYPE_BIND_OTHER_BIND_SAME_UNBIND = 5;
}
