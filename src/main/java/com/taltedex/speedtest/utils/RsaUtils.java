/*
 * Encrypts text with an RSA public key that is rebuilt on each call from a decimal modulus and
 * exponent 65537. The modulus is getModulus's digit fragments followed by a fixed suffix.
 * encryptLong splits the text into UTF-8 pieces that fit one PKCS#1 v1.5 block, encrypts each
 * piece, encodes it as URL-safe Base64 without padding and joins the results with '#'. decrypt
 * takes one such Base64 block and runs the same cipher in DECRYPT_MODE with that public key.
 */
package com.taltedex.speedtest.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtils {


    // 1024位模数的前一部分
    public static String getModulus() {
        // The fragments are appended in a fixed order to form one decimal string, so any change to
        // a fragment or to the order gives a different key.
        StringBuilder sb = new StringBuilder();
        String mod1 = "11897";
        String mod2 = "94998";
        String mod3 = "213019";
        String mod4 = "14185";
        String mod5 = "9519984";
        String mod6 = "56019941";
        String mod7 = "8775";
        String mod8 = "1589515";
        String mod9 = "93166";
        String mod10 = "251095";
        String mod11 = "60414";
        String mod12 = "154833";
        String mod13 = "3489";
        String mod14 = "29126";
        String mod15 = "542511";
        String mod16 = "17082";
        String mod17 = "210488";
        String mod18 = "19410";
        String mod19 = "5324";
        String mod20 = "342101";
        String mod21 = "453178";
        String mod22 = "28625801";
        String mod23 = "071666";
        String mod24 = "71387";
        String mod25 = "58016";
        String mod26 = "87486";
        String mod27 = "12608";
        String mod28 = "93726";
        String mod29 = "330213";
        String mod30 = "70666";
        String mod31 = "9207120";
        sb.append(mod1).append(mod2).append(mod3).append(mod4).append(mod5)
                .append(mod6).append(mod7).append(mod8).append(mod9)
                .append(mod10).append(mod11).append(mod12).append(mod13)
                .append(mod14).append(mod15).append(mod16).append(mod17)
                .append(mod18).append(mod19).append(mod20).append(mod21)
                .append(mod22).append(mod23).append(mod24).append(mod25)
                .append(mod26).append(mod27).append(mod28).append(mod29)
                .append(mod30).append(mod31);
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static String decrypt(String data)
            throws NoSuchPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, IllegalBlockSizeException,
            BadPaddingException {
        // The same modulus and exponent are used in encryptLong. The key is parsed anew on every
        // call.
        PublicKey publicKey = RsaUtils.generatePublicKey(getModulus() + "9698964389052882327233061858785853338606437118787689277792544747093568669774872422869948292029219307217272269334057896054436577619684897", "65537");
        String ALGORITHM = "RSA/ECB/PKCS1Padding";
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(
                Cipher.DECRYPT_MODE, publicKey);
        // The input must be URL-safe Base64 without padding or line breaks, one block at a time
        // with no '#' separators. The bytes become a String in the platform default charset, which
        // is UTF-8 on Android.
        return new String(cipher.doFinal(Base64
                .decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
    }

    /**
     * 生成公钥
     *
     * @param modulus 模
     * @param exponent 指数
     */
    public static PublicKey generatePublicKey(String modulus, String exponent) {
        try {
            // Both values are parsed as decimal. Non-digit input throws NumberFormatException, and
            // that failure, like any other here, prints a stack trace and returns null.
            BigInteger b1 = new BigInteger(modulus);
            BigInteger b2 = new BigInteger(exponent);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 公钥加密
     *
     * @param content
     *            加密的内容
     * @param publicKey
     *            公钥
     */
    public static byte[] encrypt(byte[] content,Key publicKey)  {
        try {
            // Null or empty content and a null key give null, as does any cipher failure caught
            // below. With a 128-byte modulus, content over 117 bytes fails with
            // IllegalBlockSizeException and so also gives null.
            if (content == null || content.length < 1) {
                return null;
            }
            if (publicKey == null) {
                return null;
            }
            final String ALGORITHM = "RSA/ECB/PKCS1Padding";
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The ciphertext is as long as the modulus in bytes, whatever the input length.
            byte[] result = cipher.doFinal(content);
            return result;
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分割字符串
     *
     * @param data 要分割的字符串
     * @param len  分割的长度
     * @return array
     */
    public static String[] splitString(String data, int len) {
        // Cuts data into pieces of at most len UTF-8 bytes, each ending on a whole character, as
        // each piece is encrypted as one block. ASCII text gives pieces of len chars with the last
        // holding the remainder: a length of 250 with len 117 gives 117, 117 and 16 chars. len
        // must be positive; empty data gives an empty array.
        List<String> pieces = new ArrayList<>();
        int start = 0;
        while (start < data.length()) {
            int end = start;
            int bytes = 0;
            while (end < data.length()) {
                // offsetByCodePoints steps over a whole surrogate pair, so a 4-byte UTF-8
                // character is measured and kept as one unit.
                int next = data.offsetByCodePoints(end, 1);
                int size = data.substring(end, next).getBytes(StandardCharsets.UTF_8).length;
                if (bytes + size > len) {
                    break;
                }
                bytes += size;
                end = next;
            }
            pieces.add(data.substring(start, end));
            start = end;
        }
        return pieces.toArray(new String[0]);
    }

    /**
     * 加密超长字符串
     */
    @SuppressLint("NewApi")
    public static String encryptLong(String str) {
        // 117 = 128 - 11, the largest PKCS#1 v1.5 block, in bytes, for a 128-byte modulus.
        String[] strings = splitString(str, 117);//分割字符串
        PublicKey publicKey = RsaUtils.generatePublicKey(getModulus() + "9698964389052882327233061858785853338606437118787689277792544747093568669774872422869948292029219307217272269334057896054436577619684897", "65537");

        // result stays empty until the first piece is encoded. Empty input therefore returns "".
        // Any exception, such as a null from encrypt reaching encodeToString, ends the loop and
        // returns the pieces encoded so far.
        String result = "";
        try {
            for (String st : strings) {
                if (result.equals("")) {
                    byte[] mBytes = RsaUtils.encrypt(st.getBytes("UTF-8"), publicKey);
                    result = result + Base64.encodeToString(mBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                } else {
                    // Every piece after the first is preceded by '#'. That char is not in the
                    // URL-safe Base64 alphabet, so the split is unambiguous. For 250 ASCII chars
                    // the output is three blocks, "A#B#C". With a 128-byte modulus each block is
                    // 171 chars.
                    result = result + "#";
                    result = result + Base64.encodeToString(RsaUtils.encrypt(st.getBytes("UTF-8"), publicKey), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
