/*
 * Classifies a scanned QR string as a bind, unbind, open or family code by testing it against
 * fixed regular expressions; the first three patterns differ only in the st value.
 */
package cn.alrebex.it.phone.visibleconversation.utils;

import cn.alrebex.it.logger.BHLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParse {
  private static final String TAG = UrlParse.class.getSimpleName();
  private static final String regBind = "t=\\d+&st=31&e=.*&et=\\d+";
  private static final String regUnBind = "t=\\d+&st=32&e=.*&et=\\d+";
  private static final String regOpen = "t=\\d+&st=33&e=.*&et=\\d+";
  private static final String regFamiyly = "family_id=\\d+&applyCode=[a-z]+&createAt=\\d+&expireAt=\\d+";

  public static boolean isBindQrCode(String strQrCode){
    return isMatched(strQrCode,regBind);
  }

  public static boolean isUnBindQrCode(String strQrCode){
    return isMatched(strQrCode,regUnBind);
  }

  public static boolean isOpenQrCode(String strQrCode){
    return isMatched(strQrCode,regOpen);
  }

  public static boolean isFamilyQrCode(String strQrCode){
    return isMatched(strQrCode,regFamiyly);
  }

  /**
   * Uses find, so the pattern may sit anywhere in the string. For example, "x?t=5&st=31&e=a&et=9"
   * matches the bind pattern but not the unbind pattern. The family pattern needs its four fields
   * in exactly that order.
   */
  private static boolean isMatched(String strQrCode,String reg){
    Pattern pattern = Pattern.compile(reg);
    Matcher matcher = pattern.matcher(strQrCode);
    if (matcher.find()) {
      BHLog.e(TAG, "match result " + matcher.group());
      return true;
    }
    return false;
  }

}
