/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: its HTTP layer's
 * cache modes; this layer keeps no cache. */
package com.rich.czlylibary.http.cache;

public enum CacheMode {
    NO_CACHE
}
