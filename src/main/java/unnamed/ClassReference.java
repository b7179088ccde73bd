// Wraps a java Class.
package unnamed;

/**
 * Holds a Java class and returns its simple name on request.
 */
public final class ClassReference {
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) { this.jClass = jClass; }

    public String simpleName() { return jClass.getSimpleName(); }
}
