package com.bramerel.crop;

/**
 * The size a cropped image is made at and the file name it is saved under.
 */
public class ImageSpec {
    private final int height;
    private final String fileName;
    private final int width;

    /**
     * The arguments run height, file name, width, so callers must pass the height first.
     */
    public ImageSpec(int height, String fileName, int width) {
        this.height = height;
        this.fileName = fileName;
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getWidth() {
        return this.width;
    }
}
