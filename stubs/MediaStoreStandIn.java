/*
 * Stand-in for the device's media store, which the host (Robolectric) lacks: its own fake refuses
 * the app's ringtone save. It keeps rows by id, deletes the rows that a "column=?" selection
 * matches, and tells a row's MIME type, which RingtoneManager checks before it sets a default.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {
	public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
	private long nextId = 1;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.put(nextId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, nextId++);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Reads only one "column=?" test with its first argument, unlike the media store, which
		// takes any SQL where clause.
		String column = selection.substring(0, selection.indexOf('='));
		int before = rows.size();
		rows.values().removeIf(row -> selectionArgs[0].equals(row.getAsString(column)));
		return before - rows.size();
	}

	@Override
	public String getType(Uri uri) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Always throws, unlike the media store, which returns a cursor.
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
