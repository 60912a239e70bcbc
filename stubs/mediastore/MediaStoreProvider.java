/*
 * Stand-in for Android's media provider (the host's part of MediaStore).
 * It answers the "media" authority from an in-memory table of rows that
 * describe real files on disk. Tests and the start example register it with
 *     Robolectric.setupContentProvider(MediaStoreProvider.class, "media")
 * and add files to it with addFile(...) or ContentResolver.insert(...).
 *
 * Tables (by URI path): external/images/media, external/video/media,
 * external/audio/media; a trailing /<id> selects one row.
 * Supported selections: "col=?" and "col like '...'" joined by AND.
 * Supported sort orders: "col", "col ASC", "col DESC".
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {

    private static final String AUTHORITY = "media";
    private static final List<String> KINDS = List.of("images", "video", "audio");
    private static final String[] IMAGE_COLUMNS = {
            "_id", "_data", "_display_name", "title", "bucket_id", "bucket_display_name",
            "datetaken", "date_modified", "date_added", "_size", "mime_type"};
    private static final String[] AV_COLUMNS = append(IMAGE_COLUMNS, "duration");
    private static final Map<String, String> MIME_TYPES = Map.of(
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
            "mp4", "video/mp4", "mp3", "audio/mpeg", "wav", "audio/x-wav", "m4a", "audio/mp4",
            "aac", "audio/aac", "ogg", "audio/ogg");

    // One selection term: col=?  or  col like '...'  ('' escapes a quote).
    private static final Pattern TERM = Pattern.compile(
            "\\s*(\\w+)(?:\\s*(=)\\s*\\?|\\s+(?i:like)\\s*'((?:[^']|'')*)')\\s*");
    private static final Pattern AND = Pattern.compile("(?i)and\\b");
    private static final Pattern SORT = Pattern.compile("\\s*(\\w+)(?:\\s+((?i:asc|desc)))?\\s*");

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final Map<String, List<Map<String, Object>>> tables = Map.of(
            "images", new ArrayList<>(), "video", new ArrayList<>(), "audio", new ArrayList<>());
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Describes the real file as a row of the table at tableUri; returns the row's URI. */
    public synchronized Uri addFile(Uri tableUri, File file) {
        String kind = kindOf(tableUri);
        return store(kind, describe(kind, file));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String kind = kindOf(uri);
        String path = values == null ? null : values.getAsString("_data");
        if (path == null) {
            throw new IllegalArgumentException("insert needs _data: " + uri);
        }
        Map<String, Object> row = describe(kind, new File(path));
        for (String key : values.keySet()) {
            if (!key.equals("_id")) {
                row.put(key, values.get(key));
            }
        }
        return store(kind, row);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String kind = kindOf(uri);
        String[] columns = projection != null ? projection : columnsOf(kind);
        List<Map<String, Object>> rows = new ArrayList<>(matching(uri, selection, selectionArgs));
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            rows.sort(comparator(sortOrder));
        }
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Android's media provider deletes matching rows; this stub throws for every delete
        // instead.
        throw new UnsupportedOperationException("delete is not supported: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Likewise for update: Android's provider changes matching rows, while this stub always
        // throws.
        throw new UnsupportedOperationException("update is not supported: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Always null, whereas Android's provider reports a type for its media URIs.
        return null;
    }

    // ---- rows ----

    private Map<String, Object> describe(String kind, File file) {
        File abs = file.getAbsoluteFile();
        File parent = abs.getParentFile();
        String name = abs.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        long modified = abs.lastModified();

        Map<String, Object> row = new LinkedHashMap<>();
        row.put("_data", abs.getPath());
        row.put("_display_name", name);
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("bucket_id", parent == null ? null : String.valueOf(parent.getPath().hashCode()));
        row.put("bucket_display_name", parent == null ? null : parent.getName());
        row.put("datetaken", modified);
        // Stored in milliseconds from the file's mtime; Android's date_modified column holds
        // seconds, as date_added does here.
        row.put("date_modified", modified);
        // Derived from the file's mtime rather than from when the row was added, as Android does;
        // for example 12345 ms gives 12.
        row.put("date_added", modified / 1000);
        row.put("_size", abs.length());
        row.put("mime_type", MIME_TYPES.get(ext));
        if (!kind.equals("images")) {
            // Android takes the duration from the file's own metadata during scanning; here
            // ffprobe supplies it.
            row.put("duration", durationMs(abs));
        }
        return row;
    }

    private Uri store(String kind, Map<String, Object> row) {
        long id = nextId++;
        row.put("_id", id);
        tables.get(kind).add(row);
        return ContentUris.withAppendedId(
                Uri.parse("content://" + AUTHORITY + "/external/" + kind + "/media"), id);
    }

    /** Runs ffprobe on the file; 0 when that fails. */
    private static long durationMs(File file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", file.getPath())
                    .redirectErrorStream(true).start();
            String out;
            try (InputStream in = p.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (!p.waitFor(10, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroy();
                return 0;
            }
            return Math.round(Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- URIs ----

    private static String kindOf(Uri uri) {
        List<String> seg = uri.getPathSegments();
        // Only the external volume's images, video and audio tables resolve; Android's provider
        // also answers the internal volume and a files table, which throw here.
        if (!AUTHORITY.equals(uri.getAuthority()) || seg.size() < 3 || seg.size() > 4
                || !seg.get(0).equals("external") || !KINDS.contains(seg.get(1))
                || !seg.get(2).equals("media")) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return seg.get(1);
    }

    private static Long idOf(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 4) {
            return null;
        }
        try {
            return Long.parseLong(seg.get(3));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private static String[] columnsOf(String kind) {
        return kind.equals("images") ? IMAGE_COLUMNS : AV_COLUMNS;
    }

    // ---- selection and sorting ----

    private List<Map<String, Object>> matching(Uri uri, String selection, String[] args) {
        String kind = kindOf(uri);
        Long id = idOf(uri);
        Predicate<Map<String, Object>> filter = parseSelection(selection, args);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : tables.get(kind)) {
            if ((id == null || id.equals(row.get("_id"))) && filter.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    private static Predicate<Map<String, Object>> parseSelection(String selection, String[] args) {
        Predicate<Map<String, Object>> all = row -> true;
        if (selection == null || selection.trim().isEmpty()) {
            return all;
        }
        Matcher term = TERM.matcher(selection);
        Matcher and = AND.matcher(selection);
        int pos = 0;
        int argIndex = 0;
        while (true) {
            // Android hands selections to SQLite; here only col=? and LIKE terms joined by AND
            // parse, and anything else, such as OR or other operators, throws.
            if (!term.region(pos, selection.length()).lookingAt()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            String column = term.group(1);
            Predicate<Map<String, Object>> test;
            if (term.group(2) != null) {
                if (args == null || argIndex >= args.length) {
                    throw new IllegalArgumentException("Missing selection argument: " + selection);
                }
                String expected = args[argIndex++];
                test = row -> row.get(column) != null
                        && String.valueOf(row.get(column)).equals(expected);
            } else {
                Pattern like = likePattern(term.group(3).replace("''", "'"));
                test = row -> row.get(column) != null
                        && like.matcher(String.valueOf(row.get(column))).matches();
            }
            all = all.and(test);
            pos = term.end();
            if (pos == selection.length()) {
                return all;
            }
            if (!and.region(pos, selection.length()).lookingAt()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            pos = and.end();
        }
    }

    /** SQL LIKE: % is any run, _ is any one character, case-insensitive. */
    private static Pattern likePattern(String like) {
        StringBuilder regex = new StringBuilder();
        for (char c : like.toCharArray()) {
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(),
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }

    private static Comparator<Map<String, Object>> comparator(String sortOrder) {
        Matcher m = SORT.matcher(sortOrder);
        if (!m.matches()) {
            throw new IllegalArgumentException("Unsupported sort order: " + sortOrder);
        }
        String column = m.group(1);
        Comparator<Map<String, Object>> c =
                (a, b) -> compareValues(a.get(column), b.get(column));
        return "desc".equalsIgnoreCase(m.group(2)) ? c.reversed() : c;
    }

    /** Nulls first, numbers numerically when both are numbers, else as strings. */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Double x = asNumber(a);
        Double y = asNumber(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static Double asNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = String.valueOf(value).trim();
        return NUMBER.matcher(s).matches() ? Double.valueOf(s) : null;
    }

    private static String[] append(String[] array, String extra) {
        String[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = extra;
        return result;
    }
}
