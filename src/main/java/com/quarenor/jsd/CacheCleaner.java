package com.quarenor.jsd;

import com.atlassian.cache.CacheManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Clears the host's caches after the plug-in wrote to the host's tables directly, so that readers
 * see the new values.
 */
@Component
public class CacheCleaner {

    private final CacheManager cacheManager;

    @Autowired
    public CacheCleaner(@ComponentImport CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void clearAllCaches() {
        cacheManager.flushCaches();
    }
}
