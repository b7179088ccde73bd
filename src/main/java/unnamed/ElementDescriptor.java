// Describes a serialized element by its serial name.
package unnamed;

public class ElementDescriptor {
    public final String serialName;

    public ElementDescriptor(String serialName) { this.serialName = serialName; }

    public String serialName() { return serialName; }
}
