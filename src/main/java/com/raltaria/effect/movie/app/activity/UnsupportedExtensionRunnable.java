/*
 * Posted by FileLoadThread when the decoder returns null; it shows the prepared extension message
 * tagged "UnsupportedExtension", paired with a new Exception that has no message.
 */
package com.raltaria.effect.movie.app.activity;

class UnsupportedExtensionRunnable implements Runnable {
    final FileLoadThread parent;
    private final String message;

    UnsupportedExtensionRunnable(FileLoadThread fileLoadThread, String message) {
        this.parent = fileLoadThread;
        this.message = message;
    }

    @Override
    public void run() {
        parent.activity.showError("UnsupportedExtension", this.message, new Exception());
    }
}
