// Serializer of strings; holds their descriptor.
package unnamed;

public final class TextSerializer {
    public static final ElementDescriptor DESCRIPTOR = new ElementDescriptor("kotlin.String");

    private TextSerializer() {}
}
