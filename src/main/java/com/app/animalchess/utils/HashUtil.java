/*
 * Produces lowercase hex MD5 digests of a string or of a file's contents, and returns null when a
 * digest cannot be computed. Both public methods share the one hex encoder.
 */
package com.app.animalchess.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * 用来作为生成字符串的字典
     */
    private final static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将字节转化为字符串
     */
    private static String convertToHexString(byte[] dataBuffer) {
        StringBuilder builder = new StringBuilder(dataBuffer.length * 2);
        for (byte dataByte : dataBuffer) {
            // The byte is widened to int before masking, so the mask drops a negative byte's sign
            // bits and both indices stay in 0–15. For example, byte 0xA3 gives "a" then "3", and a
            // 16-byte digest becomes 32 characters.
            builder.append(HEX_DIGITS[(dataByte & 0xf0) >>> 4]);
            builder.append(HEX_DIGITS[dataByte & 0x0f]);
        }
        return builder.toString();
    }

    /**
     * 获取字符串的md5值
     */
    public static String getMD5String(String original) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where that default differs. original must not be null.
        messageDigest.update(original.getBytes());

        return convertToHexString(messageDigest.digest());
    }

    /**
     * 获取文件的MD5值
     */
    public static String getMD5String(File file) {
        InputStream inputStream = null;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        final byte[] buffer = new byte[1024];
        try {
            inputStream = new FileInputStream(file);
            int len;
            // Reads 1 KB at a time, so the whole file is never held in memory. read returns -1 at
            // end of file, and an empty file yields the MD5 of zero bytes. Any failure to open or
            // read returns null, and the finally block closes the stream in either case.
            while ((len = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            return convertToHexString(messageDigest.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
