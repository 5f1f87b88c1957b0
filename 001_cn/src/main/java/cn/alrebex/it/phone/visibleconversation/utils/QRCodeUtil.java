/*
 * Extracts the family id (digits) and the apply code (lowercase letters) from a scanned QR string
 * by regex, giving "" when absent.
 */
package cn.alrebex.it.phone.visibleconversation.utils;

import cn.alrebex.it.logger.BHLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeUtil {
  private static final String TAG = QRCodeUtil.class.getSimpleName();


  private static final String regFamilyId = "family_id=(\\d+)&";
  private static final String regApplyCode = "applyCode=([a-z]+)&";

  public static String getFamilyId(String strQrcode) {
    return getValue(strQrcode, regFamilyId);
  }

  public static String getFamilyApplyCode(String strQrcode) {
    return getValue(strQrcode, regApplyCode);
  }

  /**
   * Takes the first match and returns group 1. Each pattern needs a trailing "&", so
   * "family_id=12&applyCode=ab&" gives "12" and "ab", but a value at the very end is not found.
   */
  private static String getValue(String strQrCode, String reg) {
    String strValue = "";
    Pattern pattern = Pattern.compile(reg);
    Matcher matcher = pattern.matcher(strQrCode);
    if (matcher.find()) {
      BHLog.e(TAG, "match result " + matcher.group());
      strValue = matcher.group(1);
    }
    return strValue;
  }
}
