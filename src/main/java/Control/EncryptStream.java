package Control;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes and reads objects as encrypted files (projects, modules, the software data base).
 * <p>
 * File format: 4 bytes magic "KWE1", 16 bytes random IV, then the Java serialisation of the
 * object, encrypted with AES/CBC/PKCS5Padding and the fixed key of this class.
 */
public class EncryptStream {

    private static final byte[] MAGIC = "KWE1".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] KEY = "Kw-CtrlPanel-K1!".getBytes(StandardCharsets.US_ASCII);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    static Logger logger = Logger.getLogger(ActionController.class.getName());

    /**
     * Serialises obj encrypted into the file; missing folders are created. Errors are logged.
     */
    public static void write(String path, Object obj) {
        try {
            File file = new File(path);
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));

            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                out.write(MAGIC);
                out.write(iv);
                // closing the object stream closes the cipher stream, which writes the last block
                try (ObjectOutputStream oos = new ObjectOutputStream(new CipherOutputStream(out, cipher))) {
                    oos.writeObject(obj);
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            logger.error(String.format("ERROR writing %s: %s", path, e));
        }
    }

    /**
     * @return the object stored in the file, or null if it is missing, of another format or
     *         cannot be read
     */
    public static Object read(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] magic = in.readNBytes(MAGIC.length);
            byte[] iv = in.readNBytes(IV_LENGTH);
            if (!Arrays.equals(magic, MAGIC) || iv.length != IV_LENGTH) {
                logger.error(String.format("ERROR reading %s: unknown file format", path));
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            try (ObjectInputStream ois = new ObjectInputStream(new CipherInputStream(in, cipher))) {
                return ois.readObject();
            }
        } catch (Exception e) {
            logger.error(String.format("ERROR reading %s: %s", path, e));
            return null;
        }
    }
}
