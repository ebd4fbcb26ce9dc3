/*
 * Persists download records in a SQLite table reached through DatabaseHelper, with the URL as the
 * key: insert adds or patches a row, query reads every row back into DownloadInfo objects, and the
 * clear and update methods delete or patch rows that match a URL. Each database method runs inside
 * synchronized(LOCK) and its own transaction. It reopens the shared db handle if the handle is
 * closed, then closes it again in finally, so the handle stays open only while a call is running.
 * Table, column and where-clause strings are resolved through StringDecoder each time they are
 * used.
 */
package app.common.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	/**
	 * 应用地址
	 */
	public final static String COLUMN_URL = "url";
	/**
	 * 应用类型
	 */
	public final static String COLUMN_TYPE = "type";
	/**
	 * 应用名称
	 */
	public final static String COLUMN_NAME = "name";
	/**
	 * 应用包名
	 */
	public final static String COLUMN_PKG = "pkg";

	public final static String COLUMN_DOWNLOAD = "download";

	/**
	 * 应用大小
	 */
	public final static String COLUMN_SIZE = "size";
	/**
	 * 应用下载路径
	 */
	public final static String COLUMN_PATH = "path";

	/**
	 * 下载状态
	 */
	public final static String COLUMN_STATUS = "status";

	private Context mContext;

	/**
	 * Projection used by insert's existence check and by query's reads; query fetches each column
	 * with getColumnIndex, so any name it reads has to appear here.
	 */
	public final static String[] COLUMNS = { COLUMN_URL,
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""), COLUMN_PKG

	};

	/**
	 * Source of fresh writable handles whenever db has been closed by an earlier operation.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Shared handle that every operation replaces when it is closed; it is only touched while LOCK
	 * is held.
	 */
	private SQLiteDatabase db;
	/**
	 * Static, so database work is serialised across every DownloadDao instance, not just within
	 * one.
	 */
	public final static byte[] LOCK = new byte[0];

	public DownloadDao(Context mContext) {
		this.mContext = mContext;
		dbHelper = new DatabaseHelper(this.mContext);
		// The handle opened here is closed at the end of the first operation, and later calls
		// reopen it.
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Builds a complete row from item, unlike the patching in insert and update: empty strings are
	 * stored as they are, and a null item yields null.
	 */
	public ContentValues putData(DownloadInfo item) {
		if (item == null) {
			return null;
		}

		ContentValues values = new ContentValues();
		String url = item.getUrl();
		values.put(COLUMN_URL, url);
		String type = item.getType();
		values.put(StringDecoder.decodePayload(""), type);

		String name = item.getName();
		values.put(StringDecoder.decodePayload(""), name);
		String size = item.getSize();
		values.put(StringDecoder.decodePayload(""), size);

		// 下载状态
		String status = item.getStatus();
		values.put(StringDecoder.decodePayload(""), status);

		String path = item.getPath();
		values.put(StringDecoder.decodePayload(""), path);

		values.put(COLUMN_PKG, item.getPackageName());

		return values;
	}

	/**
	 * Writes by URL: if a row with item's URL exists, only non-empty fields overwrite it, so an
	 * item with a blank status keeps the stored status; otherwise the full row from putData is
	 * written with replace. Name is never patched here, so a row's name comes only from its first
	 * write.
	 */
	public void insert(DownloadInfo item) {
		if (item == null)
			return;
		synchronized (LOCK) {
			Cursor cursor = null;
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}

				db.beginTransaction();

				String selection = StringDecoder
						.decodePayload("");
				String[] selectionArgs = { item.getUrl() };
				cursor = db.query(
						StringDecoder.decodePayload(""),
						COLUMNS, selection, selectionArgs, null, null, null);
				// Example: a stored row with status set, patched with an item whose status is ""
				// and size is "10", ends with the old status and size "10".
				if (cursor.getCount() > 0) {
					ContentValues values = new ContentValues();
					if (!TextUtils.isEmpty(item.getStatus())) {
						values.put(StringDecoder.decodePayload(""), item.getStatus());
					}

					if (!TextUtils.isEmpty(item.getSize()) && !"".equals(item.getSize())) {
						values.put(StringDecoder.decodePayload(""), item.getSize());
					}

					if (!TextUtils.isEmpty(item.getType())) {
						values.put(StringDecoder.decodePayload(""), item.getType());
					}
					if (!TextUtils.isEmpty(item.getPackageName())) {
						values.put(COLUMN_PKG, item.getPackageName());
					}
					if (!TextUtils.isEmpty(item.getPath())) {
						values.put(StringDecoder.decodePayload(""), item.getPath());
					}

					db.update(StringDecoder.decodePayload(""), values, StringDecoder.decodePayload(""),
							new String[]{item.getUrl()});
				} else {
					ContentValues values = putData(item);
					db.replace(StringDecoder.decodePayload(""), null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略，数据库在下面关闭
			} finally {
				if (cursor != null)
					cursor.close();
				// Ending without setTransactionSuccessful rolls back, so a failure during the
				// query or write leaves the table unchanged.
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}
	}

	/**
	 * Returns all rows as DownloadInfo objects; currentSize, icon and the other unmapped fields
	 * keep their defaults. On error, the trace is printed and whatever rows were read so far are
	 * returned.
	 */
	public List<DownloadInfo> query() {
		synchronized (LOCK) {
			List<DownloadInfo> list = new ArrayList<DownloadInfo>();
			Cursor cursor = null;
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();

				cursor = db.query(StringDecoder.decodePayload(""),
						COLUMNS, null, null, null, null, null);
				// On an empty table, the cursor is already after the last row, the loop is skipped
				// and an empty list is returned.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo item = new DownloadInfo();

					item.setUrl(cursor.getString(cursor
							.getColumnIndex(COLUMN_URL)));
					item.setType(cursor.getString(cursor
							.getColumnIndex(StringDecoder.decodePayload(""))));
					item.setSize(cursor.getString(cursor
							.getColumnIndex(StringDecoder.decodePayload(""))));
					item.setName(cursor.getString(cursor
							.getColumnIndex(StringDecoder.decodePayload(""))));
					item.setStatus(cursor.getString(cursor
							.getColumnIndex(StringDecoder.decodePayload(""))));
					item.setPath(cursor
							.getString(cursor.getColumnIndex(StringDecoder.decodePayload(""))));
					item.setPackageName(cursor.getString(cursor
							.getColumnIndex(COLUMN_PKG)));

					// Inserting at index 0 reverses the cursor order: rows A, B, C come back as
					// [C, B, A].
					list.add(0, item);
					cursor.moveToNext();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen()) {
					db.close();

				}
			}
			return list;
		}

	}

	/**
	 * Deletes the rows whose URL matches; if nothing matches, the table is left as it was.
	 */
	public void clear(String url) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();

				String whereClause = StringDecoder
						.decodePayload("");
				String[] whereArgs = { url };
				db.delete(StringDecoder.decodePayload(""), whereClause, whereArgs);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略
			} finally {
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}

	}

	public void clear() {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();

				}
				db.beginTransaction();

				// A null where clause makes delete remove every row in the table.
				db.delete(StringDecoder.decodePayload(""), null, null);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略
			} finally {
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}

	}

	/**
	 * 按url更新记录中非空的字段
	 */
	public void update(String url, DownloadInfo item) {
		// item must not be null: a null item throws inside the try, the exception is swallowed and
		// the transaction rolls back. As in insert, name is not among the patched fields.
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}

				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (!TextUtils.isEmpty(item.getStatus())) {
					values.put(StringDecoder.decodePayload(""), item.getStatus());
				}

				if (!TextUtils.isEmpty(item.getSize()) && !"".equals(item.getSize())) {
					values.put(StringDecoder.decodePayload(""), item.getSize());
				}

				if (!TextUtils.isEmpty(item.getType())) {
					values.put(StringDecoder.decodePayload(""), item.getType());
				}
				if (!TextUtils.isEmpty(item.getPackageName())) {
					values.put(COLUMN_PKG, item.getPackageName());
				}
				if (!TextUtils.isEmpty(item.getPath())) {
					values.put(StringDecoder.decodePayload(""), item.getPath());
				}

				db.update(StringDecoder.decodePayload(""), values, StringDecoder.decodePayload(""),
						new String[] { url });

				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略
			} finally {
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}

	}

	public void updateStatus(String url, String status) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}

				db.beginTransaction();
				ContentValues values = new ContentValues();

				// With a null status, values stays empty, and SQLiteDatabase.update rejects empty
				// values by throwing; the catch swallows this, so the call does nothing.
				if (status != null) {
					values.put(StringDecoder.decodePayload(""), status);
				}

				db.update(StringDecoder.decodePayload(""), values,
						StringDecoder.decodePayload(""), new String[] { url });

				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略
			} finally {
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}

	}


	/**
	 * currentSize only has to be non-null, so "" is written, while size must be non-empty. For
	 * example, ("u", "", "") stores an empty current size and keeps the stored size. If both are
	 * null, values is empty and, as in updateStatus, nothing changes.
	 */
	public void updateSize(String url, String currentSize, String size) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}

				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (currentSize != null) {
					values.put(StringDecoder
							.decodePayload(""), currentSize);
				}

				if (!TextUtils.isEmpty(size)) {
					values.put(StringDecoder.decodePayload(""), size);
				}

				db.update(StringDecoder.decodePayload(""), values, StringDecoder
						.decodePayload(""), new String[] { url });

				db.setTransactionSuccessful();
			} catch (Exception e) {
				// 出错时忽略
			} finally {
				db.endTransaction();
				// 这里处理特殊情况，sqlite未关闭的情况
				if (db.isOpen())
					db.close();
			}
		}

	}

}
