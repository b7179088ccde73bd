// Serializer of a polymorphic base class.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PolySerializer {
    public final Object baseClass;
    public List<Object> annotations = new ArrayList<>();

    public PolySerializer(Object baseClass) { this.baseClass = baseClass; }
}
