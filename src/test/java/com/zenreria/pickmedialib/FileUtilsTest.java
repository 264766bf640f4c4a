/*
 * Checks FileUtils on the local file system: size text at each unit boundary, a byte-exact copy,
 * recreating an existing file as empty, and making and deleting nested directories. JUnit's
 * TemporaryFolder holds every file and removes them after each test.
 */
package com.zenreria.pickmedialib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void formatsSizesAtTheUnitBoundaries() {
        // The expected strings use a dot as the decimal mark, so the default locale is fixed to US
        // before any formatting.
        Locale.setDefault(Locale.US);
        // Zero is expected as plain "0B" with no decimals, while 1023 below keeps two.
        assertEquals("0B", FileUtils.formatFileSize(0));
        assertEquals("1023.00B", FileUtils.formatFileSize(1023));
        assertEquals("1.00KB", FileUtils.formatFileSize(1024));
        // 1048575 / 1024 = 1023.999..., which rounds up to 1024.00 at two decimals but still
        // counts as kilobytes because it is below 1048576.
        assertEquals("1024.00KB", FileUtils.formatFileSize(1048575));
        assertEquals("1.00MB", FileUtils.formatFileSize(1048576));
        assertEquals("1.00GB", FileUtils.formatFileSize(1073741824));
    }

    @Test
    public void copiesAndRecreatesFiles() throws Exception {
        // 3000 bytes cycling through every byte value give the copy more than one byte pattern to
        // check.
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        File source = folder.newFile();
        Files.write(source.toPath(), bytes);
        String copy = folder.getRoot() + "/copy.bin";
        FileUtils.copyFile(source.getPath(), copy);
        assertArrayEquals(bytes, Files.readAllBytes(new File(copy).toPath()));

        // copy.bin already exists here, so this expects createFile to replace it with an empty
        // file rather than keep the copied bytes.
        File created = FileUtils.createFile(copy);
        assertTrue(created.exists());
        assertEquals(0, created.length());
    }

    @Test
    public void makesAndDeletes() {
        String dirs = folder.getRoot() + "/a/b";
        assertTrue(FileUtils.makeDirs(dirs));
        assertTrue(new File(dirs).isDirectory());
        // A second call on a path that already exists is expected to return false.
        assertFalse(FileUtils.makeDirs(dirs));

        FileUtils.deleteFile(dirs);
        assertFalse(new File(dirs).exists());
        // Deleting a path that is already gone must not throw.
        FileUtils.deleteFile(dirs);
    }
}
