/*
 * Static helpers that turn a code and salt into a lowercase hex MD5 key, decrypt bytes with that
 * key, and compute a CRC32 checksum.
 */
package com.drabeza.bookread.read.page.cache;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 章节文件的校验与解密：密钥 = md5(unzipCode + salt)，AES/ECB/PKCS5Padding，CRC32 校验加密文件
 */
public class PlEncryptUtil {

    public static String md5(String s) {
        return EncryptUtils.encryptMD5ToString(s).toLowerCase();
    }

    public static String realKey(String unzipCode, String salt) {
        return md5(unzipCode + salt);
    }

    public static byte[] decrypt(String key, byte[] data) throws IOException {
        // The 32-character hex key converts to 16 bytes, so AES runs with a 128-bit key. The
        // library's null result on failure becomes an IOException here.
        byte[] bytes = EncryptUtils.decryptAES(data, ConvertUtils.hexString2Bytes(key), "AES/ECB/PKCS5Padding", null);
        if (bytes == null) {
            throw new IOException("decrypt failed");
        }
        return bytes;
    }

    public static long crc(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // getValue returns the unsigned 32-bit checksum in a long, so results range from 0 to
        // 4294967295.
        return crc32.getValue();
    }
}
