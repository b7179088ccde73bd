// A generated descriptor: element names and their descriptors by index.
package unnamed;

public class GeneratedDescriptor {
    public final String[] names;
    public final ElementDescriptor[] elementDescriptors;

    public GeneratedDescriptor(String[] names, ElementDescriptor[] elementDescriptors) {
        this.names = names;
        this.elementDescriptors = elementDescriptors;
    }
}
