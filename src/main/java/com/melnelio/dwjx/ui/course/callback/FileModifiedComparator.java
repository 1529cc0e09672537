/*
 * Orders File objects by last-modified time, oldest first, through one shared instance. As a raw
 * Comparator it casts both arguments, so sorting a list holding anything but File objects throws
 * ClassCastException, and equal times compare as 0.
 */
package com.melnelio.dwjx.ui.course.callback;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {

    private static final FileModifiedComparator instance;

    static {
        instance = new FileModifiedComparator();
    }


    private FileModifiedComparator() {
    }


    public static Comparator getInstance() {
        return instance;
    }

    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1.lastModified() < file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() > file2.lastModified()) {
            return 1;
        }
        return 0;
    }

}
