package io.objectbox.gradle.transform

import java.io.InputStream
import java.net.URL
import javassist.ClassClassPath
import javassist.NotFoundException

/**
 * A [ClassClassPath] that only looks up classes whose name starts with [prefix].
 */
class PrefixedClassPath(
    val prefix: String,
    clazz: Class<*>,
) : ClassClassPath(clazz) {
    override fun find(classname: String?): URL? {
        // A null class name throws here; names outside the prefix get null, which Javassist treats
        // as not found.
        if (classname!!.startsWith(prefix)) {
            return super.find(classname)
        }
        // if the class name does not start with the prefix, return null
        return null
    }

    @Throws(NotFoundException::class)
    override fun openClassfile(classname: String?): InputStream? {
        // Same prefix rule as find, so lookup and opening always agree.
        if (classname!!.startsWith(prefix)) {
            return super.openClassfile(classname)
        }
        // if the class name does not start with the prefix, return null
        return null
    }
}
