/*
 * The parsers read text through parseKeyValues, splitFields or barCode. parseKeyValues keeps what
 * follows the first '?', splits on '&' and URL-decodes values. splitFields rejects any text
 * containing '=', so one string is read as key-value pairs or as fields, never both. valueOrField
 * tries the key first, then a field by index.
 */
package cn.alrebex.it.hdhome.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码内容的解析和二维码图片的生成。
 * 设备二维码有两种写法：键值对（"k1=v1&k2=v2"，可带网址前缀）和分隔符分开的字段（"a,b,c"，也可用";"或"|"）；
 * 条形码就是设备编号本身。解析不出需要的内容时返回null（字符串结果为空串）。
 */
public class QRCodeUtils {

    /**
     * A regex character class, so any of ',', ';' or '|' splits; for example, "a;b|c" gives {a, b,
     * c}.
     */
    private static final String FIELD_SPLIT = "[,;|]";

    private QRCodeUtils() {
    }

    /**
     * 新格式的中控二维码："uuid=..&pwd=..&pid=..[&sub=..]"，返回{uuid, pwd, pid[, sub]}；不是这种格式返回null
     */
    public static String[] splitNewQRcode(String result) {
        Map<String, String> map = parseKeyValues(result);
        String uuid = map.get("uuid");
        String pwd = map.get("pwd");
        String pid = map.get("pid");
        // pwd may be empty but must be present, unlike uuid and pid. For example,
        // "uuid=U&pwd=&pid=P" gives {U, "", P}.
        if (TextUtils.isEmpty(uuid) || pwd == null || TextUtils.isEmpty(pid)) {
            return null;
        }
        String sub = map.get("sub");
        // An empty sub counts as absent and gives a three-element array.
        return TextUtils.isEmpty(sub) ? new String[]{uuid, pwd, pid} : new String[]{uuid, pwd, pid, sub};
    }

    /**
     * 旧格式的中控二维码："uuid,pwd,pid[,sub]"，少于三个字段返回null
     */
    public static String[] splitQRcode(String result) {
        String[] fields = splitFields(result);
        // Text containing '=' gives no fields and so null. Trailing empty fields are dropped by
        // split, so "u,p,i," gives three fields.
        return fields.length >= 3 ? fields : null;
    }

    /** 厂商二维码中的产品id（pid） */
    public static String splitNvcCode(String result) {
        // The key form wins; plain text falls back to its first field, so "P1,x" gives "P1". A
        // miss gives "".
        return valueOrField(result, "pid", 0);
    }

    /** 厂商二维码中的产品id（pid） */
    public static String splitSyvoVioCode(String result) {
        return valueOrField(result, "pid", 0);
    }

    /** 电视二维码中的设备序列号 */
    public static String splitTvQRcode(String result) {
        // "sn=123&m=x" gives "123"; text without '=' gives its first field.
        return valueOrField(result, "sn", 0);
    }

    /** 空调条形码：整串数字字母即设备编号 */
    public static String splitHisenseCode(String result) {
        return barCode(result);
    }

    /** 净水器条形码：整串数字字母即设备编号 */
    public static String splitAngelCode(String result) {
        return barCode(result);
    }

    /** 批量添加的网关二维码："id=..&code=.."或"id,code"；解析不出id返回null */
    public static YiyunCodeBean splitYiyunCode(String result) {
        Map<String, String> map = parseKeyValues(result);
        String id = map.get("id");
        String code = map.get("code");
        // Fields are read only when the key form yields no id. A missing second field leaves code
        // null.
        if (TextUtils.isEmpty(id)) {
            String[] fields = splitFields(result);
            id = fields.length > 0 ? fields[0] : null;
            code = fields.length > 1 ? fields[1] : null;
        }
        // Text with '=' but no id key reaches here with a null id and returns null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return new YiyunCodeBean(id, code);
    }

    /**
     * 家庭二维码（见家庭邀请码页）："...?family_id=..&applyCode=..&createAt=..&expireAt=.."，
     * 返回{family_id, applyCode, createAt, expireAt}；缺任何一项返回null
     */
    public static String[] parseFamilyQRCode(String qrCode) {
        Map<String, String> map = parseKeyValues(qrCode);
        String[] keys = {"family_id", "applyCode", "createAt", "expireAt"};
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = map.get(keys[i]);
            // A key present with an empty value counts as missing; the keys' order fixes the
            // array's order.
            if (TextUtils.isEmpty(values[i])) {
                return null;
            }
        }
        return values;
    }

    /**
     * 生成黑白二维码图片，内容为空或尺寸不合法时返回null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The margin hint is counted in QR modules, not pixels.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major: pixel (x, y) sits at y * width + x; for example, x 2, y 1 at width 100 is
            // index 102.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Encoding failures give null, the same result as invalid input.
            return null;
        }
    }

    private static String valueOrField(String result, String key, int index) {
        String value = parseKeyValues(result).get(key);
        // The fallback runs only for text without '=', so key-value text missing the key never
        // reads a field.
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(result) && !result.contains("=")) {
            String[] fields = splitFields(result);
            value = fields.length > index ? fields[index] : null;
        }
        // Null becomes "", so callers cannot tell a missing value from an empty one.
        return value == null ? "" : value;
    }

    private static String barCode(String result) {
        if (result == null) {
            return "";
        }
        String code = result.trim();
        // " AB12 " gives "AB12", while "AB-12" gives "".
        return code.matches("[0-9A-Za-z]+") ? code : "";
    }

    private static String[] splitFields(String result) {
        if (TextUtils.isEmpty(result) || result.contains("=")) {
            return new String[0];
        }
        // The text is trimmed before splitting and each part after; " a , b " gives {a, b}.
        String[] parts = result.trim().split(FIELD_SPLIT);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    private static Map<String, String> parseKeyValues(String text) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        String query = text.trim();
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 drops pairs with no '=' or an empty key. A repeated key keeps its last value.
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), Uri.decode(pair.substring(eq + 1).trim()));
            }
        }
        return map;
    }

    /**
     * 批量添加网关的扫码结果，作为第三方帐号绑定的属性发给云端
     */
    public static class YiyunCodeBean implements Parcelable {
        private String id;
        private String code;

        public YiyunCodeBean(String id, String code) {
            this.id = id;
            this.code = code;
        }

        /**
         * Reads id and then code, the order writeToParcel writes them; the two methods must stay
         * in step.
         */
        protected YiyunCodeBean(Parcel in) {
            this.id = in.readString();
            this.code = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.code);
        }

        public static final Creator<YiyunCodeBean> CREATOR = new Creator<YiyunCodeBean>() {
            @Override
            public YiyunCodeBean createFromParcel(Parcel source) {
                return new YiyunCodeBean(source);
            }

            @Override
            public YiyunCodeBean[] newArray(int size) {
                return new YiyunCodeBean[size];
            }
        };
    }
}
