/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: whether its HTTP
 * traffic is logged (set by CzlyInit.setLogMode). */
package com.rich.czlylibary.manager;

class DebugConfig {
    static volatile boolean enabled = false;
}
