/*
 * Encrypts a string with AES in CBC mode. encrypt turns the text's UTF-8 bytes into lowercase hex
 * with toHex, pads that hex with NUL characters through padWithZeros to a multiple of 16, and then
 * runs the cipher with the key's bytes as both key and IV.
 */
package workout.homeworkouts.workouttrainer.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static String padWithZeros(String value) {
        // This adds 1 to 16 NUL characters. A length of 10 gets 6, and a length of 32 gets a full
        // 16, so the input always grows.
        int paddingSize = 16 - value.length() % 16;
        String padded = value;
        for (int i = 0; i < paddingSize; i++) {
            padded += (char) 0;
        }
        return padded;
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] hexData = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 240 before the unsigned shift keeps a negative byte's high nibble in
            // 0–15. For example, 0xA7 becomes "a7".
            hexData[2 * i] = chars[(bytes[i] & 240) >>> 4];
            hexData[(2 * i) + 1] = chars[bytes[i] & 15];
        }
        return new String(hexData);
    }

    public static byte[] encrypt(String key, String plainText) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            // Hex digits and NUL are one byte each in UTF-8, so the byte count stays a multiple of
            // 16, as NoPadding requires.
            byte[] bytes = padWithZeros(toHex(plainText.getBytes("UTF-8"))).getBytes("UTF-8");
            // The IV must be 16 bytes, so only a 16-byte key gets past init. Any other length ends
            // in the catch and returns null.
            instance.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(key.getBytes("UTF-8")));
            return instance.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
