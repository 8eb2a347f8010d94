/*
 * Wraps an inner-class entry and returns the value of its nameRef, or null when that entry has no
 * nameRef.
 */
package unnamed;

public final class ClassNameRef {
    private InnerClassEntry owner;
    public ClassInfo type;

    public ClassNameRef(InnerClassEntry innerClassEntry) {
        this.owner = innerClassEntry;
    }

    public final String getName() {
        if (this.owner.nameRef == null) {
            return null;
        }
        return this.owner.nameRef.value;
    }
}
