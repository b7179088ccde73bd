// A Resumable that records the result it was resumed with.
package unnamed;

public class ResumableImpl implements Resumable {
    public Object result;

    @Override
    public void resumeWith(Object result) { this.result = result; }
}
