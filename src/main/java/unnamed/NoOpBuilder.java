// A descriptor builder action that does nothing.
package unnamed;

public final class NoOpBuilder {
    public static final NoOpBuilder INSTANCE = new NoOpBuilder();

    private NoOpBuilder() {}
}
