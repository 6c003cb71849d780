/*
 * Enumerates four origins a loaded result may be reported as coming from.
 */
package coil.fetch;

public enum DataSource {
   MEMORY_CACHE,
   MEMORY,
   DISK,
   NETWORK
}
