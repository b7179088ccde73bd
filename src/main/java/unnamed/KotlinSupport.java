// Null checks and descriptor building used by generated code.
package unnamed;

public final class KotlinSupport {
    private KotlinSupport() {}

    public static void checkExpression(Object value, String expression) {
        // The message names the expression, for example "x must not be null".
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter " + name + " must not be null");
    }

    public static ElementDescriptor buildDescriptor(String serialName, Object kind, ElementDescriptor[] typeParameters, Object builderAction) {
        // Only serialName is kept; kind, typeParameters and builderAction are not used.
        return new ElementDescriptor(serialName);
    }
}
