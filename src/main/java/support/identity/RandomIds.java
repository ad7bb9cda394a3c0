/*
 * Hands out random bytes and longs from a pool of SecureRandom instances, one slot per thread-id
 * stripe, all guarded by one lock. secureRandom prefers the algorithm named by
 * SecureRandomSettings and falls back to the default constructor when that name is null or
 * unavailable. randomLong reads eight pooled bytes as one big-endian long.
 */
package support.identity;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

public final class RandomIds {

    public static long nextLong() {
        return RandomPool.randomLong();
    }

    public static byte[] randomBytes(int size) {
        return RandomPool.randomBytes(size);
    }

    public static SecureRandom secureRandom() {
        String alg = SecureRandomSettings.algorithm();
        if (alg != null) {
            try {
                return SecureRandom.getInstance(alg);
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        return new SecureRandom();
    }

    private static class RandomPool {
        private static final Random seeder = new Random();
        private static final int stripeCount = computeStripeCount();
        private static final Random[] randomPool = new Random[stripeCount];
        private static final ReentrantLock poolLock = new ReentrantLock();

        public static byte[] randomBytes(int size) {
            byte[] out = new byte[size];
            currentRandom().nextBytes(out);
            // Now and then drop a pooled generator so that it gets created anew
            if (size > 0 && out[0] == 0) {
                clearSlot(seeder.nextInt(stripeCount));
            }
            return out;
        }

        public static long randomLong() {
            return LongBytes.readAll(randomBytes(8));
        }

        private static void clearSlot(int idx) {
            poolLock.lock();
            try { randomPool[idx] = null; }
            finally { poolLock.unlock(); }
        }

        // One generator per processor, kept between 4 and 32
        private static int computeStripeCount() {
            int cpu = Runtime.getRuntime().availableProcessors();
            if (cpu < 4) return 4;
            if (cpu > 32) return 32;
            return cpu;
        }

        private static Random currentRandom() {
            // Threads whose ids differ by a multiple of stripeCount share a generator: with 8
            // stripes, ids 3 and 11 both use slot 3. An empty slot is refilled lazily while the
            // lock is held.
            int index = (int) Thread.currentThread().getId() % stripeCount;
            poolLock.lock();
            try {
               if (randomPool[index] == null) {
                   randomPool[index] = RandomIds.secureRandom();
               }
               return randomPool[index];
            } finally {
               poolLock.unlock();
            }
        }
    }
}
