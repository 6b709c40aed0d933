package com.duapps.ad.videocache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for the DU video SDK's DiskCache (not in the repository): called members only. An entry is one file named by its
 * key in the cache directory; an edit writes a ".tmp" file that a successful commit renames.
 */
public class DiskCache {
    private final File directory;
    public ResumeCallback listener;

    private DiskCache(File directory) {
        this.directory = directory;
    }

    public static DiskCache open(File directory) {
        directory.mkdirs();
        return new DiskCache(directory);
    }

    public synchronized CacheEditor edit(String key) {
        return new CacheEditor(this, new Entry(key));
    }

    public synchronized CacheSnapshot get(String key) {
        File file = new File(directory, key);
        return file.exists() ? new CacheSnapshot(new File[] {file}) : null;
    }

    public synchronized void commitEntry(CacheEditor editor, boolean success) {
        File tmp = new File(directory, editor.entry.key + ".tmp");
        editor.entry.size = tmp.length();
        if (success) {
            tmp.renameTo(new File(directory, editor.entry.key));
        } else {
            tmp.delete();
        }
    }

    /** Frees space for an entry of the given size: the cache has no size limit here. */
    public void evict(long size) {
    }

    public void flush() {
    }

    public static class Entry {
        public final String key;
        public long size;

        Entry(String key) {
            this.key = key;
        }
    }

    public static class CacheEditor {
        public final DiskCache owner;
        public final Entry entry;
        /** Set by an edit that failed to write; this stand-in's writes report their errors by throwing. */
        public boolean created;
        public boolean committed;

        CacheEditor(DiskCache owner, Entry entry) {
            this.owner = owner;
            this.entry = entry;
        }

        public OutputStream newOutputStream() throws FileNotFoundException {
            return new FileOutputStream(new File(owner.directory, entry.key + ".tmp"));
        }

        public void abort() {
            if (!committed) owner.commitEntry(this, false);
        }
    }

    public static class CacheSnapshot {
        public final File[] files;

        CacheSnapshot(File[] files) {
            this.files = files;
        }
    }
}
