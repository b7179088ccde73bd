// Kind of a descriptor resolved from context.
package unnamed;

public final class ContextualKind {
    public static final ContextualKind INSTANCE = new ContextualKind();

    private ContextualKind() {}
}
