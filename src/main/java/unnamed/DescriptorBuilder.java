// Collects a descriptor's element names and descriptors in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DescriptorBuilder {
    public final List<String> names = new ArrayList<>();
    public final List<ElementDescriptor> descriptors = new ArrayList<>();

    public static void addElement(DescriptorBuilder b, String name, ElementDescriptor descriptor) {
        b.names.add(name);
        b.descriptors.add(descriptor);
    }
}
