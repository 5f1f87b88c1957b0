/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a bean of its catalogue. */
package com.rich.czlylibary.bean;

public class MusicInfo {
}
