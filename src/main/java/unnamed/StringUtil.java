/*
 * String helpers for splitting on a literal delimiter, literal replace-all, and UTF-8 encoding of
 * a Java string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class StringUtil {

  /**
   * The delimiter is matched literally with indexOf, and the result has one more element than
   * there are matches, e.g. "a,,b" gives "a", "", "b" and "a,b," gives "a", "b", "".
   */
  public static String[] split(String oneString, String oneRegex) {
    String[] splits = (String[]) null;
    String[] temp = (String[]) null;
    
    String rest = oneString;
    int delimMatches = 0;
    int delimWidth = oneRegex.length();
    
    boolean trailingEmpty = rest.endsWith(oneRegex);
    int position = -1;
    while((position = rest.indexOf(oneRegex)) >= 0) {
      if(delimMatches > 0) {
        temp = splits; 
      }
      
      delimMatches++;
      // The array grows by one per match, and the earlier pieces are copied over.
      splits = new String[delimMatches];
      
      if(delimMatches > 1) {
        for(int i = 0; i < temp.length; i++) {
          splits[i] = temp[i];
        }
      }
      
      splits[delimMatches-1] = rest.substring(0, position);
      rest = rest.substring(position + delimWidth);
    }
    
    // The remainder after the last delimiter, possibly empty, is always appended, so with no match
    // the result is just the whole string.
    if(rest.length() >= 0 || trailingEmpty) {
      if(delimMatches > 0) {
        temp = splits;
      }
      
      delimMatches++;
      splits = new String[delimMatches];
      
      if(delimMatches > 1) {
        for(int i = 0; i < temp.length; i++) {
          splits[i] = temp[i];
        }
      }
      
      splits[delimMatches-1] = rest;
    }
    
    return splits;
  }

  /** Every find replaced literally; an empty find changes nothing. */
  public static String replace(String text, String find, String with) {
    StringBuffer sb = new StringBuffer();
    int start = 0, at;
    while (find.length() > 0 && (at = text.indexOf(find, start)) >= 0) {
      sb.append(text.substring(start, at)).append(with);
      // The search resumes after the inserted match, so replacements are not rescanned, e.g.
      // replace("aaa", "aa", "b") gives "ba".
      start = at + find.length();
    }
    return sb.append(text.substring(start)).toString();
  }

  /** UTF-8 bytes, a surrogate pair as one 4-byte sequence. */
  public static byte[] encode(String s) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++) {
      int c = s.charAt(i);
      // A high surrogate followed by a low one is combined into one code point; a surrogate on its
      // own is encoded as a three-byte value.
      if (c >= 0xD800 && c < 0xDC00 && i + 1 < s.length() && (s.charAt(i + 1) & 0xFC00) == 0xDC00) {
        c = 0x10000 + ((c - 0xD800) << 10) + (s.charAt(++i) - 0xDC00);
      }
      // n + 1 one bits start the lead byte; n bytes of six bits follow
      int n = c < 0x80 ? 0 : c < 0x800 ? 1 : c < 0x10000 ? 2 : 3;
      // E.g. 'é' (0xE9) has n = 1, giving lead byte 0xC0 | 3 = 0xC3 and then continuation byte
      // 0x80 | 0x29 = 0xA9.
      out.write((n == 0 ? 0 : 0xFF << (7 - n) & 0xFF) | (c >> 6 * n));
      for (int k = n - 1; k >= 0; k--) {
        out.write(0x80 | ((c >> 6 * k) & 0x3F));
      }
    }
    return out.toByteArray();
  }
    
}
