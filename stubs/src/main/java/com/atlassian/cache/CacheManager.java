// Stand-in for the host's cache manager; standin.HostJira implements it.
package com.atlassian.cache;

public interface CacheManager {

    void flushCaches();
}
