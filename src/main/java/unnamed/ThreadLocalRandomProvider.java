/*
 * Returns the calling thread's ThreadLocalRandom as a java.util.Random, after checking that it is
 * not null.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override // unnamed.RandomSource
    public final Random getRandom() {
        Random current = ThreadLocalRandom.current();
        KotlinSupport.checkExpression(current, "current(...)");
        return current;
    }
}
