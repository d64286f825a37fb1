/** Stand-in for the hot-fix SDK's signer: HMAC-SHA256 of the data with the secret, as lower-case hex. */
package com.taobao.hotfix.c;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class g {
    /** Null for a null data or an empty secret. */
    public static String a(String data, String secret) {
        return data == null ? null : a(data.getBytes(Charset.forName("UTF-8")), secret);
    }

    public static String a(byte[] data, String secret) {
        if (data == null || secret == null || secret.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] sum = mac.doFinal(data);
            StringBuilder sb = new StringBuilder(sum.length * 2);
            for (byte x : sum) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            d.e("HotFixSign", "hmac failed", e);
            return null;
        }
    }
}
