// Marks a reference to a callable.
package unnamed;

public interface CallableRef {}
