package com.drabeza.test

import dalvik.system.DexFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDexFile
import java.io.File
import java.util.Collections
import java.util.Enumeration
import java.util.jar.JarFile

/**
 * The host's answer to ARouter's dex scan: on a device ARouter lists the APK's dex entries to find its route tables;
 * here the entries are the classes of the route package found on the class path (folders and jars).
 */
@Implements(DexFile::class)
class RouteDexFile : ShadowDexFile() {

    /**
     * Every shadowed DexFile answers with the same list, whatever file it was opened on.
     */
    @Implementation
    fun entries(): Enumeration<String> = Collections.enumeration(routeClasses)

    companion object {
        private const val PACKAGE = "com/alibaba/android/arouter/routes"

        // Scanned once, on first use, then kept for the class loader's life.
        private val routeClasses: List<String> by lazy {
            // getResources gives every class-path root that holds the folder: build output folders
            // and jars.
            RouteDexFile::class.java.classLoader!!.getResources(PACKAGE).toList().flatMap { url ->
                when (url.protocol) {
                    "file" -> File(url.toURI()).list()!!.map { "$PACKAGE/$it" }
                    "jar" -> JarFile(url.path.substringAfter("file:").substringBefore("!")).use { jar ->
                        jar.entries().toList().map { it.name }.filter { it.startsWith("$PACKAGE/") }
                    }
                    else -> emptyList()
                }
            }.filter { it.endsWith(".class") }.map { it.removeSuffix(".class").replace('/', '.') }
        }
    }
}
