package kd.ebg.aqap.banks.wzb.opa.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.encoders.Hex;

/**
 * 国密算法工具: SM4 (CBC, PKCS7 padding) for bizContent and SM2 with SM3 for the message signature.
 * SM4 key and IV are 16 bytes written as 32 hex characters; SM2 keys are PEM texts (PKCS#8
 * "PRIVATE KEY" and X.509 "PUBLIC KEY", as openssl writes them).
 */
public class SMHelper {

    /**
     * Encrypts the UTF-8 text and returns the cipher bytes as Base64.
     */
    public static String encrypt(String data, String keyHex, String ivHex) throws InvalidCipherTextException {
        // With PKCS7 padding the cipher length is always a whole number of 16-byte blocks. For
        // example, 5 bytes of text become 16 cipher bytes, which is 24 Base64 characters. Text of
        // exactly 16 bytes gains a full extra block and becomes 32 bytes.
        byte[] out = sm4(true, data.getBytes(StandardCharsets.UTF_8), keyHex, ivHex);
        return Base64.getEncoder().encodeToString(out);
    }

    /**
     * Decrypts Base64 cipher text back to the UTF-8 text.
     */
    public static String decrypt(String data, String keyHex, String ivHex) throws InvalidCipherTextException {
        // The java.util basic Base64 decoder rejects line breaks and other non-alphabet characters
        // with IllegalArgumentException. A wrong key or damaged padding makes doFinal throw
        // InvalidCipherTextException.
        byte[] out = sm4(false, Base64.getDecoder().decode(data), keyHex, ivHex);
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * Signs the UTF-8 bytes of the text with SM2/SM3 and returns the DER signature as Base64.
     */
    public static String sign(String data, String privateKeyPem) throws IOException, CryptoException {
        SM2Signer signer = new SM2Signer();
        // No user ID is passed, so the signer uses its default SM2 ID. The other party must verify
        // with that same ID.
        signer.init(true, PrivateKeyFactory.createKey(pem(privateKeyPem)));
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        return Base64.getEncoder().encodeToString(signer.generateSignature());
    }

    /**
     * True when the Base64 signature is a valid SM2/SM3 signature of the text under the key.
     */
    public static boolean verify(String data, String sign, String publicKeyPem) throws IOException {
        SM2Signer signer = new SM2Signer();
        signer.init(false, PublicKeyFactory.createKey(pem(publicKeyPem)));
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        signer.update(bytes, 0, bytes.length);
        // The signature text must be plain Base64. Invalid characters throw
        // IllegalArgumentException from the decoder rather than giving false.
        return signer.verifySignature(Base64.getDecoder().decode(sign));
    }

    private static byte[] sm4(boolean encrypt, byte[] input, String keyHex, String ivHex) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()), new PKCS7Padding());
        // trim lets the configured hex carry surrounding spaces or a trailing newline. SM4 needs a
        // 16-byte key, and CBC needs an IV of one 16-byte block. Other lengths fail here with
        // IllegalArgumentException.
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(Hex.decode(keyHex.trim())), Hex.decode(ivHex.trim())));
        // getOutputSize is only an upper bound. On decryption the padding is removed, so fewer
        // bytes are written. For example, 32 cipher bytes ending in a full padding block give 16
        // bytes of text.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        len += cipher.doFinal(out, len);
        // Copying only len bytes drops the unused tail of out, so the padding space never reaches
        // the caller.
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }

    /**
     * The DER bytes inside a PEM text (header and footer lines dropped).
     */
    private static byte[] pem(String text) {
        StringBuilder base64 = new StringBuilder();
        // Both LF and CRLF line ends are accepted. Any line starting with five dashes is dropped,
        // so only the Base64 body is kept.
        for (String line : text.split("\\r?\\n")) {
            if (!line.startsWith("-----")) {
                base64.append(line.trim());
            }
        }
        // The lines were trimmed because the basic decoder fails on any leftover whitespace.
        return Base64.getDecoder().decode(base64.toString());
    }
}
