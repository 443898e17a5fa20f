/*
 * Robolectric shadow for ARouter's ClassUtils that answers its class-name lookup from the JVM
 * class path. Every class-path directory and jar is searched for classes lying directly in the
 * package, and their fully qualified names are returned as a set.
 */
package com.calravo.testsupport;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host shadow: ARouter finds its generated route classes by scanning the app's dex files, which a JVM
 * does not have. This lists the classes of the package from the class path instead; the rest of
 * ARouter's init runs as it is.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Dots become slashes, so com.a.b is looked up as com/a/b in both directories and jars.
        String path = packageName.replace('.', '/');
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                File[] files = new File(file, path).listFiles();
                // listFiles gives null when this entry has no directory for the package.
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    String name = f.getName();
                    if (f.isFile() && name.endsWith(".class")) {
                        // Dropping the last six characters removes ".class". listFiles lists only
                        // direct children, so classes of subpackages are not included.
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // Accepts entries under the package path with no further slash, so
                        // subpackage classes are skipped: com/a/b/X.class gives com.a.b.X.
                        if (name.startsWith(path + "/") && name.endsWith(".class")
                                && name.indexOf('/', path.length() + 1) < 0) {
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        // A set, so a class found in more than one class-path entry is listed once; the set is
        // empty when no entry has the package.
        return classNames;
    }
}
