/*
 * A one-argument function whose behavior is picked by kind. Each case applies the argument to the
 * object captured in data, usually casting one or both to the type that case expects.
 */
package unnamed;

import java.util.Collection;

public final class SwitchLambda extends BaseLambda implements UnaryFunction {
    public final int kind;
    public final Object data;

    public SwitchLambda(Object data, int kind) {
        super(1);
        this.kind = kind;
        this.data = data;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object body) {
        UnitValue result = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                // Compares by identity, so only the captured collection object itself is shown as
                // the placeholder instead of being passed to String.valueOf.
                if (body != ((Collection) data)) {
                    return String.valueOf(body);
                }
                return "(this Collection)";
            case 1:
                String line = (String) body;
                KotlinSupport.checkParameter(line, "line");
                // Puts the captured prefix in front of the line.
                return StringConcat.concat(new StringBuilder(), (String) data, line);
            case 2:
                IntInterval it = (IntInterval) body;
                KotlinSupport.checkParameter(it, "it");
                CharSequence string = (CharSequence) data;
                KotlinSupport.checkParameter(string, "<this>");
                // The interval's last index is inclusive, so one is added for the exclusive end.
                // For example, interval 2..4 over "abcdef" gives "cde".
                return string.subSequence(it.first, it.last + 1).toString();
            case 3:
                ((ResumableImpl) data).resumeWith(result);
                return result;
            case 4:
                DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) body;
                KotlinSupport.checkParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                // The descriptor gets two elements: "type", described by
                // TextSerializer.DESCRIPTOR, and "value", a contextual descriptor named after the
                // base class's simple name.
                DescriptorBuilder.addElement(buildSerialDescriptor, "type", TextSerializer.DESCRIPTOR);
                PolySerializer serializer = (PolySerializer) data;
                DescriptorBuilder.addElement(buildSerialDescriptor, "value", KotlinSupport.buildDescriptor("kotlinx.serialization.Polymorphic<" + ((ClassReference) serializer.baseClass).simpleName() + ">", ContextualKind.INSTANCE, new ElementDescriptor[0], NoOpBuilder.INSTANCE));
                KotlinSupport.checkParameter(serializer.annotations, "<set-?>");
                return result;
            default:
                // Here body is an index into both arrays, so index 0 yields the first name, a
                // colon, and that element's serial name. An index past either array throws.
                int index = ((Number) body).intValue();
                GeneratedDescriptor generated = (GeneratedDescriptor) data;
                return generated.names[index] + ": " + generated.elementDescriptors[index].serialName();
        }
    }
}
