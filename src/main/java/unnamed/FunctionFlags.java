/*
 * Boolean modifier queries for an annotated callable reference.
 */
package unnamed;

public interface FunctionFlags extends CallableRef, Annotated {
    boolean isOperator();
    boolean isInfix();
    boolean isInline();
    boolean isExternal();
    boolean isSuspend();
}
