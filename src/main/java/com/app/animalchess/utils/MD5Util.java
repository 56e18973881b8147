/*
 * Produces a request signature in two steps: getCompareTo turns the parameters into a canonical
 * string, and md5 hashes it through HashUtil. Client and server must build the same string for the
 * signature to match, so key order, the separators and the skipped "sign" key all matter.
 */
package com.app.animalchess.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing: sign = md5(getCompareTo(params)).
 */
public class MD5Util {

    /**
     * 签名字符串: keys in ascending order, "sign" left out, joined as key=value&key=value.
     */
    public static String getCompareTo(Map<String, Object> params) {
        // Sorts a copy of the keys, so the map's own iteration order has no effect. String order
        // is case-sensitive, so "B" sorts before "a".
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if ("sign".equals(key)) {
                continue;
            }
            // The separator goes only between pairs, so an empty map gives "".
            if (builder.length() > 0) {
                builder.append("&");
            }
            // String.valueOf turns a null value into "null". For {b=2, a=1, sign=x} the result is
            // "a=1&b=2".
            builder.append(key).append("=").append(String.valueOf(params.get(key)));
        }
        return builder.toString();
    }

    /**
     * 32 lowercase hex characters.
     */
    public static String md5(String str) {
        return HashUtil.getMD5String(str);
    }
}
