package unnamed;

/**
 * Decodes UTF-8 by hand, the counterpart of StringUtil.encode. A 4-byte sequence becomes a
 * surrogate pair. A malformed sequence throws IllegalArgumentException, and FileBrowser then falls
 * back to the platform decoder.
 */
public final class ByteDecoder {

    public String decode(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        int i = 0;
        while (i < bytes.length) {
            int c = bytes[i] & 0xFF;
            // Count of continuation bytes; -1 for a stray continuation byte or an invalid lead
            int n = c < 0x80 ? 0 : c < 0xC0 ? -1 : c < 0xE0 ? 1 : c < 0xF0 ? 2 : c < 0xF5 ? 3 : -1;
            int end = i + 1 + n;
            if (n < 0 || end > bytes.length) {
                throw new IllegalArgumentException("Malformed UTF-8 at byte " + i);
            }
            // The bit under the lead byte's ones is 0, so this keeps only its payload bits
            c &= 0x7F >> n;
            while (++i < end) {
                if ((bytes[i] & 0xC0) != 0x80) {
                    throw new IllegalArgumentException("Malformed UTF-8 at byte " + i);
                }
                c = c << 6 | bytes[i] & 0x3F;
            }
            if (c < 0x10000) {
                sb.append((char) c);
            } else {
                c -= 0x10000;
                sb.append((char) (0xD800 + (c >> 10))).append((char) (0xDC00 + (c & 0x3FF)));
            }
        }
        return sb.toString();
    }
}
