// Base of function objects; arity is the number of arguments.
package unnamed;

public abstract class BaseLambda {
    public final int arity;

    protected BaseLambda(int arity) { this.arity = arity; }
}
