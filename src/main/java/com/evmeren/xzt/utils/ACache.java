package com.evmeren.xzt.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * 磁盘缓存：每个 key 一个文件，放在应用缓存目录的 ACache 文件夹里，内容是序列化后的对象。
 */
public class ACache {

    private final File dir;

    /**
     * Instances hold only the folder; get() creates it, so every file call here assumes the folder
     * is there.
     */
    private ACache(File dir) {
        this.dir = dir;
    }

    /**
     * The cache in the app's cache dir; all instances share the same files.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * Stores value under key, replacing what was there. If writing fails, nothing is kept.
     */
    public void put(String key, Serializable value) {
        File file = file(key);
        // FileOutputStream truncates the old file first, so a failed write would otherwise leave a
        // half-written object behind.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read back.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A stored class that has since been renamed or changed fails here and reads back as
            // null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Removes everything stored.
     */
    public void clear() {
        // Only files directly in the folder are removed; listFiles gives null when the folder
        // cannot be read.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Keys such as department ids may hold characters a file name cannot, so the file is named by
     * the hex of the key's UTF-8 bytes.
     */
    private File file(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            // key must not be null. Each byte becomes two hex digits, e.g. "ab" gives "6162".
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }
}
