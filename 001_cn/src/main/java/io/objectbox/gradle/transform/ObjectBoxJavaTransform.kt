/*
 * Probes every .class file under the given directories, then passes all results in one call to
 * ClassTransformer to transform or copy; any failure is tracked and rethrown.
 */
package io.objectbox.gradle.transform

import io.objectbox.gradle.GradleBuildTracker
import java.io.File

class ObjectBoxJavaTransform(val debug: Boolean) {
    fun transform(byteCodeDirs: List<File>) {
        try {
            val probedClasses = mutableListOf<ProbedClass>()
            val classProber = ClassProber()
            for (byteCodeDir in byteCodeDirs) {
                if (debug) println("Detected byte code dir ${byteCodeDir.path}")
                byteCodeDir.walk()
                        .filter { it.isFile && it.name.endsWith(".class") }
                        .forEach { probedClasses += classProber.probeClass(it, byteCodeDir) }
            }
            ClassTransformer(debug).transformOrCopyClasses(probedClasses)
        } catch (e: Throwable) {
            with(GradleBuildTracker("Transformer")) {
                // TransformException is tracked as an error, and any other Throwable as fatal.
                if (e is TransformException)
                    trackError("Transform failed", e)
                else
                    trackFatal("Transform failed", e)
            }
            // Rethrowing keeps the failure visible to the caller after tracking.
            throw e
        }
    }
}
