package com.raltaria.effect.movie.media.audio;

import com.quarotia.libffmpeg.FfmpegLoader;
import com.raltaria.effect.movie.app.GlobalAppData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes an audio file through the project's ffmpeg (FfmpegLoader's binary), on the calling
 * thread, and writes ranges of it to new files. The sound is decoded to 44.1 kHz mono; a frame is
 * 441 samples, so one frame is 10 ms.
 */
public class AudioDecoder {

    /**
     * 441 / 44100 = 0.01 s, so frame n starts at n × 10 ms; changing either value shifts every
     * frame index writeFile takes.
     */
    public static final int SAMPLE_RATE = 44100;
    public static final int SAMPLES_PER_FRAME = 441;

    /** File extensions taken; any other file is refused. */
    private static final List<String> EXTENSIONS = Arrays.asList(
            "mp3", "wav", "m4a", "aac", "ogg", "oga", "opus", "flac", "amr", "3gp", "wma");
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(\\.\\d+)?)");

    private final File file;
    private int numFrames;

    private AudioDecoder(File file) {
        this.file = file;
    }

    /**
     * Decodes the file, telling the callback the progress; stops early when the callback returns
     * false. Returns null when the file's extension is not one ffmpeg takes here.
     *
     * @throws IOException when ffmpeg can't read or decode the file
     */
    public static AudioDecoder create(String path, AudioCallback callback) throws IOException {
        String name = new File(path).getName().toLowerCase(Locale.ENGLISH);
        // The part after the last dot, lowercased, picks the format, so "Song.MP3" passes as mp3;
        // a name with no dot is compared whole.
        if (!EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1))) {
            return null;
        }
        AudioDecoder decoder = new AudioDecoder(new File(path));
        decoder.decode(callback);
        return decoder;
    }

    private static String binary() {
        return FfmpegLoader.getInstance(GlobalAppData.getInstance()).getBinary().getPath();
    }

    /** Runs ffmpeg to its end and returns what it printed; fails with its last line. */
    private static String run(boolean mustSucceed, String... args) throws IOException {
        String[] cmd = new String[args.length + 1];
        cmd[0] = binary();
        System.arraycopy(args, 0, cmd, 1, args.length);
        // stderr is merged because ffmpeg prints its messages there; reading all output before
        // waitFor keeps the process from blocking on a full pipe.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            if (process.waitFor() != 0 && mustSucceed) {
                throw new IOException(output.substring(output.lastIndexOf('\n') + 1));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return output;
    }

    private void decode(AudioCallback callback) throws IOException {
        // ffmpeg with an input alone prints the input's description and exits with an error
        String info = run(false, "-hide_banner", "-i", this.file.getPath());
        Matcher m = DURATION.matcher(info);
        if (!m.find()) {
            throw new IOException(info.substring(info.lastIndexOf('\n') + 1));
        }
        // "Duration: 00:01:05.50" gives 0 × 3600 + 1 × 60 + 5.5 = 65.5 s.
        double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
        // s16le mono is 2 bytes per sample, so 65.5 s is about 5,777,100 bytes; at least 1 so the
        // progress division never divides by zero.
        double expectedBytes = Math.max(1, seconds * SAMPLE_RATE * 2);

        // stderr is dropped so the decode cannot stall on a full error pipe while stdout is read.
        Process process = new ProcessBuilder(binary(), "-v", "error", "-i", this.file.getPath(), "-vn",
                "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", "-")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        long bytes = 0;
        boolean cancelled = false;
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes += n;
                // Clamped to 1 because the real output can run past the estimate taken from the
                // rounded duration.
                if (!callback.onProgress(Math.min(1.0, bytes / expectedBytes))) {
                    cancelled = true;
                    process.destroy();
                    break;
                }
            }
        }
        long samples = bytes / 2;
        // Rounded up: 1000 samples make (1000 + 440) / 441 = 3 frames, the last one partial; after
        // a cancel only what was read is counted.
        this.numFrames = (int) ((samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME);
        try {
            // A process stopped by destroy exits nonzero; after a cancel that is not reported as a
            // failure.
            if (process.waitFor() != 0 && !cancelled) {
                throw new IOException("ffmpeg could not decode " + this.file);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public int getNumFrames() {
        return this.numFrames;
    }

    /**
     * Writes numFrames frames from startFrame on to the file, in the format its extension names.
     */
    public void writeFile(File output, int startFrame, int numFrames) throws IOException {
        // Frame 150 for 300 frames becomes -ss 1.500 -t 3.000; Locale.US keeps the dot as decimal
        // separator.
        double frameSeconds = SAMPLES_PER_FRAME / (double) SAMPLE_RATE;
        run(true, "-y", "-v", "error", "-i", this.file.getPath(),
                "-ss", String.format(Locale.US, "%.3f", startFrame * frameSeconds),
                "-t", String.format(Locale.US, "%.3f", numFrames * frameSeconds),
                "-vn", output.getPath());
    }
}
