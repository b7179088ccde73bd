// Something suspended that can be resumed with a result.
package unnamed;

public interface Resumable {
    void resumeWith(Object result);
}
