/*
 * Checked exception with only a message, declared by attribute reading and constant resolution.
 */
package unnamed;

public final class ClassFormatException extends Exception {
  
  public ClassFormatException(String message) {
    super(message);
  }
  
}
