/*
 * Makes an order signature: the MD5 hex digest of the sorted non-empty parameters followed by the
 * MD5 of the app key.
 */
package edu.fenvedor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * vivo 订单签名
 */
public class VivoSignUtils {

    /**
     * 去掉空值和 signature/signMethod，按键排序拼成 key=value&...，再拼上 &md5(appKey)，取 md5
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys are sorted in natural String order, for example appId before cpOrderNumber. The '&'
        // after the last pair joins it to md5(appKey).
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.length() == 0 || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            sb.append(key).append('=').append(value).append('&');
        }
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // b & 0xff stops negative bytes from sign-extending, and %02x pads to two
                // lowercase hex digits, giving a 32-character result.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Java requires MD5 and UTF-8 to be available, so the checked exception is only
            // wrapped as an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
