/*
 * Checked exception that callers must catch or declare; it carries only a message.
 */
package com.quarotia.libffmpeg.error;

public class FfmpegException extends Exception
{
    public FfmpegException(String message)
    {
        super(message);
    }
}
