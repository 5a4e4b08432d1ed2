package com.galvefen.mobile.guiyangzhurencai.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable object in a file of the app's private files directory, named by the key
 * (e.g. the news channel titles under "dataset").
 */
public class SaveObjectTool {

    public static void writeObject(Object object, String fileName) throws IOException {
        File file = new File(Utils.getContext().getFilesDir(), fileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
    }
}
